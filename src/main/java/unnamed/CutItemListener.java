/*
 * Closes the item menu and opens the audio edit screen for the activity's current path, passing it
 * under "pathAudio".
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.recorder.ringdroid.RingdroidEditActivity;

public final class CutItemListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  private Dialog dialog;
  
  public CutItemListener(ListFileActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.dismiss();
    Intent intent;
    try
    {
      // The recorder service's static cut flag is raised before the edit screen is launched, and
      // any exception while launching is caught and ignored.
      RecorderService.isStartCut = true;
      intent = new Intent(activity, RingdroidEditActivity.class);
      intent.putExtra("pathAudio", activity.currentPath);
      this.activity.startActivity(intent);
      return;
    }
    catch (Exception e) {}
  }
}
