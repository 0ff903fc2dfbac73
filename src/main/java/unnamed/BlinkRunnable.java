/*
 * Runs on the UI thread each time a BlinkTimerTask fires. It advances the activity's shared blink
 * counter and shows one of four recording-indicator frames, chosen by the counter modulo 4.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.R;

final class BlinkRunnable implements Runnable {
    private BlinkTimerTask task;

    BlinkRunnable(BlinkTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ++this.task.activity.blinkCounter;
        if(this.task.activity.blinkCounter % 4 == 0) {
            this.task.imageView.setBackgroundResource(R.drawable.ic_recording_an0);
        }

        if(this.task.activity.blinkCounter % 4 == 1) {
            this.task.imageView.setBackgroundResource(R.drawable.ic_recording_an1);
        }

        if(this.task.activity.blinkCounter % 4 == 2) {
            this.task.imageView.setBackgroundResource(R.drawable.ic_recording_an2);
        }

        if(this.task.activity.blinkCounter % 4 == 3) {
            this.task.imageView.setBackgroundResource(R.drawable.ic_recording_an3);
        }

        // This check comes after a frame is set, so once blinkStopped is true the indicator stays
        // on the first frame while the counter keeps rising.
        if(this.task.activity.blinkStopped) {
            this.task.imageView.setBackgroundResource(R.drawable.ic_recording_an0);
        }
    }
}
