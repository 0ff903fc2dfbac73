package unnamed;

import android.support.v7.appcompat.R;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Alternates the icon between two images on each tick.
 */
final class IconToggleRunnable implements Runnable {
    private IconToggleTimerTask task;

    IconToggleRunnable(IconToggleTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The flag records which image is showing, so each call shows the other one.
        if(this.task.activity.iconToggled) {
            MainActivity.getAnimatedIcon(this.task.activity).setImageResource(R.attr.popupTheme);
            this.task.activity.iconToggled = false;
            return;
        }

        MainActivity.getAnimatedIcon(this.task.activity).setImageResource(R.attr.maxButtonHeight);
        this.task.activity.iconToggled = true;
    }
}
