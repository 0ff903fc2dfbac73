/*
 * Enters share-selection mode. It resets the delete icon, highlights the share icon and sets the
 * confirm button to the share string. It also shows the bottom bar, hides the bottom frame and
 * turns on the adapter's selection mode.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class SelectClickListener
  implements View.OnClickListener
{
  private ListFileActivity  activity;
  
  public SelectClickListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.activity.deleteButton.setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_delete_menu);
    ListFileActivity.getShareModeButton(this.activity).setImageResource(com.selvovio.voicerecorder.audiorecorder.free.R.drawable.ic_share_menu_sel);
    this.activity.okButton.setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.share));
    this.activity.bottomLayout.setVisibility(View.VISIBLE);
    this.activity.bottomFrame.setVisibility(View.GONE);
    // With delete mode false, the confirm listener shares the selected files instead of opening
    // the multi-delete dialog.
    ListFileActivity.setDeleteMode(this.activity, false);
    this.activity.fileAdapter.setSelectionMode(true);
    if (!this.activity.fileAdapter.isSelectionMode())
    {
      ListFileActivity.getFileListView(this.activity).setVisibility(8);
      ListFileActivity.getSelectListView(this.activity).setVisibility(0);
    }
  }
}
