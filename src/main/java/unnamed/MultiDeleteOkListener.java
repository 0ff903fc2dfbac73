/*
 * Removes every recording flagged as selected through the activity's remove helper. It then
 * reloads, re-sorts and refreshes the list, updates the summary and closes the dialog. When the
 * adapter is left with no items, the multi-delete bar, the bottom panels and the menu icons are
 * reset, so no selection controls remain over an empty list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class MultiDeleteOkListener implements View.OnClickListener {
  
  private ListFileActivity activity;
  private Dialog dialog;
  
  public MultiDeleteOkListener(ListFileActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    // The list size is read again on every pass, and the index of each selected entry is handed to
    // the helper.
    for (int i = 0; i < RecordingListAdapter.getRecordings().size(); i++) {
      if (((RecordedFile) RecordingListAdapter.getRecordings().get(i)).isSelected()) {
        ListFileActivity.removeFile(this.activity, i);
      }
    }
    this.activity.fileAdapter.reload();
    this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
    this.activity.fileAdapter.notifyDataSetChanged();
    if (this.activity.fileAdapter.getCount() == 0)
    {
      ListFileActivity.getDeleteMultiLayout(this.activity).setVisibility(View.GONE);
      this.activity.deleteButton.setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_delete_menu);
      ListFileActivity.getShareModeButton(this.activity).setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_share_menu);
      this.activity.bottomLayout.setVisibility(View.GONE);
      this.activity.bottomFrame.setVisibility(View.GONE);
    }
    this.activity.updateFileSummary();
    dialog.dismiss();
  }
}
