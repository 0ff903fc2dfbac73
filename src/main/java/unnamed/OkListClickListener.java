/*
 * Confirms a multi-select action. It counts the selected recordings, then opens the multi-delete
 * dialog or shares them, depending on the activity's delete-mode flag.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class OkListClickListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  
  public OkListClickListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = 0;
    int selectedCount = 0;
    // count the selected recordings
    while (i < RecordingListAdapter.getRecordings().size())
    {
      if (((RecordedFile) RecordingListAdapter.getRecordings().get(i)).isSelected()) {
        selectedCount += 1;
      }
      i += 1;
    }
    // Example: two selected in delete mode opens the delete dialog; with zero selected, the close
    // dialog is shown instead.
    if (selectedCount > 0)
    {
      if (ListFileActivity.isDeleteMode(this.activity)) {
        ListFileActivity.showMultiDeleteDialog(this.activity);
      } else {
        this.activity.shareSelectedFiles();
      }
    }
    else
    {
      RecorderUtils.showCloseDialog(this.activity);
    }
  }
}
