/*
 * Passes a delete request for this list position to the activity's static delete helper. The menu
 * dialog is dismissed only after that helper returns.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class DeleteItemListener implements View.OnClickListener {
  
  private ListFileActivity activity;
  private int position;
  private Dialog dialog;
  
  public DeleteItemListener(ListFileActivity activity, int position, Dialog dialog)
  {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    ListFileActivity.deleteFileAt(this.activity, position);
    dialog.dismiss();
  }
}
