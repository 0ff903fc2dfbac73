package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Closes the delete confirmation. The activity argument is ignored.
 */
public final class DeleteCancelListener implements View.OnClickListener {
  
  private Dialog dialog;
  
  public DeleteCancelListener(ListFileActivity activity, Dialog paramDialog)
  {
    this.dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    dialog.dismiss();
  }
}
