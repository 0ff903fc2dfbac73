/*
 * Timer task that posts an IconToggleRunnable to the activity's UI thread on each tick, because
 * the timer thread may not change views.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.util.TimerTask;

public final class IconToggleTimerTask extends TimerTask {
    final MainActivity activity;

    public IconToggleTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new IconToggleRunnable(this));
    }
}
