/*
 * Closes the activity's warningDialog field rather than the clicked dialog argument, so that field
 * must hold the dialog being shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class WarningOkListener implements DialogInterface.OnClickListener {

  private ListFileActivity activity;

  public WarningOkListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.warningDialog.dismiss();
  }
}
