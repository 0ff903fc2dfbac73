package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Has the main activity check the storage left (warning when it is full); it runs on the UI thread.
 */
final class StorageCheckUiTask implements Runnable {
    /**
     * The thread is not kept. The main activity is looked up when the task runs.
     */
    StorageCheckUiTask(AudioRecordingThread thread) {
    }

    public final void run() {
        MainActivity.getInstance().checkStorageLimits();
    }
}
