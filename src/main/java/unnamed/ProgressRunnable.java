package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

/**
 * Posted repeatedly to refresh the player's elapsed time and seek bar.
 */
public final class ProgressRunnable implements Runnable {
    private FilePlayActivity activity;

    public ProgressRunnable(FilePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run refreshes once. Repeating depends on whoever posts this runnable again.
     */
    @Override
    public final void run() {
        FilePlayActivity.refreshElapsedTime(this.activity);
    }
}
