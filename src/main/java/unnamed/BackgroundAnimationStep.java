package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Advances the play animation one frame per tick.
 */
final class  BackgroundAnimationStep
  implements Runnable
{
  private RecordTabAnimationTask task;
  
  BackgroundAnimationStep(RecordTabAnimationTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    // advance the frame counter and pick the matching background
    task.playActivity.animationFrame += 1;
    // The counter cycles through 9 values, but only 0 to 3 set a frame. For 4 to 8 the previous
    // frame stays. Example: frame 10 gives 1.
    if (task.playActivity.animationFrame % 9 == 0) {
      task.imageView.setBackgroundResource(R.drawable.ic_recording_an0);
    }
    if (task.playActivity.animationFrame % 9 == 1) {
      task.imageView.setBackgroundResource(R.drawable.ic_recording_an1);
    }
    if (task.playActivity.animationFrame % 9 == 2) {
      task.imageView.setBackgroundResource(R.drawable.ic_recording_an2);
    }
    if (task.playActivity.animationFrame % 9 == 3) {
      task.imageView.setBackgroundResource(R.drawable.ic_recording_an3);
    }
    // While paused is true, this overrides the cycle and always shows the first frame.
    if (task.playActivity.paused) {
      task.imageView.setBackgroundResource(R.drawable.ic_recording_an0);
    }
  }
}
