package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Toggles search. The first press focuses the field and shows the keyboard, the next one ends the
 * search.
 */
public final class SearchClickListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  
  public SearchClickListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    if (ListFileActivity.getSearchEditText(this.activity).isFocused())
    {
      ListFileActivity.getSearchEditText(this.activity).clearFocus();
      // Clearing the text triggers the text watcher, which resets the filter to the full list.
      ListFileActivity.getSearchEditText(this.activity).setText("");
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(ListFileActivity.getSearchEditText(this.activity).getWindowToken(), 0);
    }
    else
    {
      ListFileActivity.getSearchEditText(this.activity).requestFocus();
      ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(ListFileActivity.getSearchEditText(this.activity), 1);
    }
  }
}
