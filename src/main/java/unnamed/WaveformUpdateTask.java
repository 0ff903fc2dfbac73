/*
 * Runnable posted to the UI thread that hands one buffer's samples to the main screen's waveform
 * display.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

final class WaveformUpdateTask implements Runnable {
    private short[] samples;

    WaveformUpdateTask(AudioRecordingThread thread, short[] samples) {
        this.samples = samples;
    }

    public final void run() {
        MainActivity.getInstance().updateWaveform(this.samples);
    }
}
