/*
 * Timer task that posts one animation step to the play activity's UI thread on each run, since
 * views may only be changed there. Both fields are package-visible so the step can read them.
 */
package unnamed;

import android.widget.ImageView;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

import java.util.TimerTask;

public final class RecordTabAnimationTask
  extends TimerTask
{
  final FilePlayActivity playActivity;
  final ImageView imageView;
  
  public RecordTabAnimationTask(FilePlayActivity activity, ImageView imageView)
  {
    this.playActivity = activity;
    this.imageView = imageView;
  }
  
  @Override
  public final void run()
  {
    playActivity.runOnUiThread(new BackgroundAnimationStep(this));
  }
}
