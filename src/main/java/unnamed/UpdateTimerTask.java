package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.util.TimerTask;

/**
 * Timer task that posts an UpdateTextRunnable to the activity's UI thread on each tick, because
 * the timer thread may not change views.
 */
public final class UpdateTimerTask extends TimerTask {
    final MainActivity activity;

    public UpdateTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new UpdateTextRunnable(this));
    }
}
