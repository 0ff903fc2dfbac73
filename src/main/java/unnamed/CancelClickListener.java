/*
 * Toggles the file list between its normal and multi-select views on each click, and also closes
 * the bottom panel and the sort panel. If the search field has focus, it first drops focus and
 * hides the soft keyboard. The adapter's selection-mode flag decides which of the two list views
 * is visible, so the flag and both views' visibility are always switched together.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class CancelClickListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  
  public CancelClickListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Only the cancel button hides the bottom bar and frame; any other view using this listener
    // skips this step and only toggles the mode.
    if (view == this.activity.cancelButton)
    {
      this.activity.bottomLayout.setVisibility(View.GONE);
      this.activity.bottomFrame.setVisibility(View.GONE);
    }
    if (ListFileActivity.getSearchEditText(this.activity).isFocused())
    {
      ListFileActivity.getSearchEditText(this.activity).clearFocus();
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ListFileActivity.getSearchEditText(this.activity).getWindowToken(), 0);
    }
    if (this.activity.fileAdapter.isSelectionMode())
    {
      // Leaving selection mode restores the plain list and resets the share and delete icons to
      // their unselected images, then reports the change to the activity with true.
      this.activity.fileAdapter.setSelectionMode(false);
      ListFileActivity.getFileListView(this.activity).setVisibility(View.VISIBLE);
      ListFileActivity.getSelectListView(this.activity).setVisibility(View.GONE);
      ListFileActivity.getShareModeButton(this.activity).setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_share_menu);
      this.activity.deleteButton.setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_delete_menu);
      ListFileActivity.onSelectModeToggled(true);
    }
    else
    {
      this.activity.fileAdapter.setSelectionMode(true);
      ListFileActivity.getFileListView(this.activity).setVisibility(View.GONE);
      ListFileActivity.getSelectListView(this.activity).setVisibility(View.VISIBLE);
    }
    ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
  }
}
