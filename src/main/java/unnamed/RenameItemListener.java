/*
 * Opens the activity's rename dialog for the chosen list position, then closes the menu dialog.
 * The rename dialog is requested before the menu is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class RenameItemListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  private Dialog dialog;
  private int position;
  
  public RenameItemListener(ListFileActivity activity, int position, Dialog dialog)
  {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    ListFileActivity.showRenameDialog(this.activity, this.position);
    dialog.dismiss();
  }
}
