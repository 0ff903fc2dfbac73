/*
 * Timer task that hands each tick to the UI thread as a BlinkRunnable, which reads the activity
 * and image view stored here.
 */
package unnamed;

import android.widget.ImageView;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.util.TimerTask;

public final class BlinkTimerTask extends TimerTask {
    final MainActivity activity;
    final ImageView imageView;

    public BlinkTimerTask(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new BlinkRunnable(this));
    }
}
