/*
 * Deletes one recording file. Only when the file system reports success does it remove the entry
 * at the given position from the shared recordings list, clamp the adapter's selection, reload,
 * re-sort, refresh the list and update the summary. When the deleted file was the last recording,
 * an empty path is broadcast. The dialog is dismissed whether or not the delete worked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

import java.io.File;

public final class DeleteConfirmListener
  implements View.OnClickListener
{
  private ListFileActivity activity;

  private String filePath;
  private int position;
  private boolean isLastRecording;
  private Dialog dialog;
  
  public DeleteConfirmListener(ListFileActivity activity, String filePath, int position, boolean isLastRecording, Dialog dialog)
  {
    this.activity = activity;
    this.filePath = filePath;
    this.position = position;
    this.isLastRecording = isLastRecording;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (new File(filePath).delete())
    {
      RecordingListAdapter.getRecordings().remove(position);
      int selected = this.activity.fileAdapter.getSelectedPosition();
      // keep the selection inside the shortened list
      if (selected >= RecordingListAdapter.getRecordings().size())
      {
        // Example: with 3 items and position 2 selected, one delete leaves size 2, so the
        // selection moves to 1. If the list became empty, a selection of 0 stays 0.
        if (selected != 0) {
          this.activity.fileAdapter.setSelectedPosition(selected - 1);
        } else {
          this.activity.fileAdapter.setSelectedPosition(0);
        }
      }
      this.activity.fileAdapter.reload();
      this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
      this.activity.fileAdapter.notifyDataSetChanged();
      this.activity.updateFileSummary();
      if (this.isLastRecording) {
        ListFileActivity.broadcastFilePath(this.activity, "");
      }
    }
    dialog.dismiss();
  }
}
