/*
 * Runnable that calls Mp3PlayerActivity.updateProgress once per run, so it can be posted to a
 * handler or thread.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class ProgressUpdateRunnable implements Runnable {
    private Mp3PlayerActivity activity;

    public ProgressUpdateRunnable(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Mp3PlayerActivity.updateProgress(this.activity);
    }
}
