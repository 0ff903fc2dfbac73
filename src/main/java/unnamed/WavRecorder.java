package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.support.v4.content.LocalBroadcastManager;

import com.android.misoundrecorder.RecorderService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records 16-bit PCM to a WAV file through AudioRecordingThread. State: 2 recording, 3 paused,
 * 4 stopped, -1 size limit reached, -2 failed.
 */
public class WavRecorder {
    static final String TAG = "WavRecorder";
    /** WAV sizes are 32-bit; this keeps files under 2 GB. */
    private static final long MAX_BYTES = 2000000000L;
    /**
     * 0 until start() is called.
     */
    final AtomicInteger state = new AtomicInteger(0);
    final Context context;
    /** Factor applied to every sample (the microphone gain). */
    float scale = 1.0f;
    private String fileName;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int sampleRate = 44100;
    private AudioRecordingThread thread;

    public WavRecorder(Context context) {
        this.context = context;
    }

    /**
     * The setters take effect only at the next start(), which hands the values to a new thread.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void start() {
        thread = new AudioRecordingThread(this, fileName, 0, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, MAX_BYTES);
        // The state is set before the thread starts, so its first read already sees recording.
        state.set(2);
        thread.start();
    }

    public void pause() {
        // Pause and resume only change the state. The recording thread reads it and acts on it.
        state.set(3);
    }

    public void resume() {
        state.set(2);
    }

    /** Ends the capture and waits until the file is finished (and renamed from .temp). */
    public void stop() {
        // The stopped state is what lets the thread end. Joining before setting it would wait for
        // ever.
        state.set(4);
        try {
            // Needs a prior start(), since the thread is null until then.
            thread.join();
        } catch (InterruptedException e) {
            // When interrupted, the flag is restored and stop returns without waiting for the
            // file.
            Thread.currentThread().interrupt();
        }
    }

    public int getState() {
        return state.get();
    }

    /**
     * The recorder argument is not used.
     */
    static void cancelNotification(WavRecorder recorder, Context context) {
        RecorderService.removeNotification(context);
    }

    static void onRecordingFailed(WavRecorder recorder, Context context) {
        RecorderService.setRecording(false);
    }

    /** The microphone could not be used: the recording ends and the main screen is told. */
    static void onRecordingAborted(WavRecorder recorder, Context context) {
        RecorderService.setRecording(false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.android.misoundrecorder.broadcast").putExtra("error_code", 1));
    }

    /** No listener is ever registered on the recorder. */
    static Object getListener(WavRecorder recorder) {
        return null;
    }
}
