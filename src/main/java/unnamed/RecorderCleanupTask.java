/*
 * Created by the recording thread on reaching its size limit; run() reads the recorder's listener
 * only when it is non-null.
 */
package unnamed;

final class RecorderCleanupTask implements Runnable {
    private WavRecorder recorder;

    RecorderCleanupTask(WavRecorder recorder) {
        this.recorder = recorder;
    }

    public final void run() {
        if (WavRecorder.getListener(this.recorder) != null) {
            WavRecorder.getListener(this.recorder);
            WavRecorder current = this.recorder;
        }

    }
}
