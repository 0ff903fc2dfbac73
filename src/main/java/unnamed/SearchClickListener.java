/*
 * Toggles search from the search button. If the field has focus, it loses focus, its text is
 * cleared and the keyboard is hidden; otherwise it gains focus and the keyboard is requested.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class SearchClickListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  
  public SearchClickListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (ListFileActivity.getSearchEditText(this.activity).isFocused())
    {
      ListFileActivity.getSearchEditText(this.activity).clearFocus();
      ListFileActivity.getSearchEditText(this.activity).setText("");
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ListFileActivity.getSearchEditText(this.activity).getWindowToken(), 0);
    }
    else
    {
      // SHOW_IMPLICIT makes this a soft request for the keyboard, which the system may decline.
      ListFileActivity.getSearchEditText(this.activity).requestFocus();
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ListFileActivity.getSearchEditText(this.activity), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
