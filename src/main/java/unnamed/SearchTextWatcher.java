package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Filters the list as the search text changes.
 */
public final class SearchTextWatcher
  implements TextWatcher
{
  private ListFileActivity activity;
  
  public SearchTextWatcher(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Filter, then sort, then update the summary, so the count reflects the filtered list in sort
    // order.
    this.activity.fileAdapter.filter(paramCharSequence.toString());
    this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
    this.activity.updateFileSummary();
    // Empty text hides the search icon and shows the list button. Any text does the opposite.
    if (paramCharSequence.toString().equals(""))
    {
      ListFileActivity.getSearchIcon(this.activity).setVisibility(8);
      ListFileActivity.getSearchListButton(this.activity).setVisibility(0);
      return;
    }
    ListFileActivity.getSearchIcon(this.activity).setVisibility(0);
    ListFileActivity.getSearchListButton(this.activity).setVisibility(8);
  }
}
