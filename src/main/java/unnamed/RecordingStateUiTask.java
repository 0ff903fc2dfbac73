package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Tells the main activity to show the recording error; it runs on the UI thread.
 */
final class RecordingStateUiTask implements Runnable {
    RecordingStateUiTask(AudioRecordingThread thread) {
    }

    public final void run() {
        MainActivity.getInstance().checkStorageLimits();
    }
}
