/*
 * Filters the recordings adapter on every edit of the search text, then re-sorts with the saved
 * sort type and updates the summary. The two before/after callbacks are left empty, so all work
 * happens here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class SearchTextWatcher
  implements TextWatcher
{
  private ListFileActivity activity;
  
  public SearchTextWatcher(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable s) {}
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.activity.fileAdapter.filter(s.toString());
    this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
    this.activity.updateFileSummary();
    // An empty query shows the list button and hides the search icon; any other text does the
    // reverse, so exactly one of the two is visible after each change.
    if (s.toString().equals(""))
    {
      ListFileActivity.getSearchIcon(this.activity).setVisibility(View.GONE);
      ListFileActivity.getSearchListButton(this.activity).setVisibility(View.VISIBLE);
      return;
    }
    ListFileActivity.getSearchIcon(this.activity).setVisibility(View.VISIBLE);
    ListFileActivity.getSearchListButton(this.activity).setVisibility(View.GONE);
  }
}
