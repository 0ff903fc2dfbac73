package unnamed;

import android.widget.ImageView;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

import java.util.TimerTask;

/**
 * Timer tick that hands one animation step to the UI thread.
 */
public final class ProgressTimerTask
  extends TimerTask
{
  final FilePlayActivity playActivity;
  final ImageView imageView;
  
  public ProgressTimerTask(FilePlayActivity paramFilePlayActivity, ImageView paramImageView)
  {
    this.playActivity = paramFilePlayActivity;
    this.imageView = paramImageView;
  }
  
  @Override
  public final void run()
  {
    // TimerTask runs on the timer's thread, so the view change is posted to the UI thread.
    playActivity.runOnUiThread(new BackgroundAnimationStep(this));
  }
}
