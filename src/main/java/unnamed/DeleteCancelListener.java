/*
 * Dismisses the given dialog and does nothing else; the activity passed to the constructor is not
 * kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class DeleteCancelListener implements View.OnClickListener {
  
  private Dialog dialog;
  
  public DeleteCancelListener(ListFileActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.dismiss();
  }
}
