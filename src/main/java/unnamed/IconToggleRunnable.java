/*
 * Runs on the UI thread on each IconToggleTimerTask tick. It flips the pause button between its
 * resume and pause images and records which one is now showing in the activity's pauseIconShown
 * flag.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.R;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

final class IconToggleRunnable implements Runnable {
    private IconToggleTimerTask task;

    IconToggleRunnable(IconToggleTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if(this.task.activity.pauseIconShown) {
            MainActivity.getPauseButton(this.task.activity).setImageResource(R.drawable.btn_resum_recorder);
            this.task.activity.pauseIconShown = false;
            return;
        }

        MainActivity.getPauseButton(this.task.activity).setImageResource(R.drawable.btn_pause_recorder_selector);
        this.task.activity.pauseIconShown = true;
    }
}
