/*
 * Closes the dialog, then builds a fresh copy task for the activity on every click and runs it
 * with an empty argument array.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class MoveToSdCardClickListener implements View.OnClickListener {
  
  private ListFileActivity activity;
  private Dialog dialog;
  
  public MoveToSdCardClickListener(ListFileActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.dismiss();
    new CopyToSdCardTask(activity).execute(new Void[0]);
  }
}
