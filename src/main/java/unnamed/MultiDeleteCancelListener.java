/*
 * Dismisses the dialog and changes nothing else; the activity passed to the constructor is
 * ignored, so only the dialog is held.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class MultiDeleteCancelListener implements View.OnClickListener {
  
  private Dialog dialog;
  
  public MultiDeleteCancelListener(ListFileActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    dialog.dismiss();
  }
}
