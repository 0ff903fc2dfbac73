package com.selvovio.voicerecorder.audiorecorder.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

/**
 * The device the tests run the app on: the app's permissions granted, FREE_BLOCKS free blocks on the
 * external storage (half that in the app's own folder there), and a microphone paced like a real
 * one. Every sample the microphone gives is phase * 100, so a file shows when it was
 * recorded. The recorders' capture (the MIC source; the microphone check before each recording
 * reads the default one) starts with FIRST, and delivered counts the samples it gave.
 */
public final class TestDevice {
    public static final int FREE_BLOCKS = 100000;
    public static final short FIRST = -7;
    /**
     * Volatile because the test sets it while the audio reads may run on other threads; a change
     * takes effect from the next read.
     */
    public static volatile int phase;
    public static volatile long delivered;

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 * FREE_BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
        // The app's folder reports half the free space of the storage root, so the two paths give
        // different answers.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 2 * FREE_BLOCKS, FREE_BLOCKS / 2, FREE_BLOCKS / 2);
        phase = 1;
        delivered = 0;
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Phase 3 fills the buffer with 300; the short cast wraps for phases above 327.
                Arrays.fill(data, offset, offset + size, (short) (phase * 100));
                if (record.getAudioSource() == MediaRecorder.AudioSource.MIC) {
                    // Only the first MIC buffer after start() gets FIRST, since start() resets
                    // delivered to zero.
                    if (delivered == 0) {
                        data[offset] = FIRST;
                    }
                    delivered += size;
                }
                // Each read takes about 20 ms, which paces the capture instead of letting it spin;
                // every read reports the full size asked for.
                sleep(20);
                return size;
            }
        });
        return app;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the microphone and the timers run for ms, then runs what they posted. */
    public static void waitMs(long ms) {
        sleep(ms);
        idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set; waitMs still idles after an interrupted sleep.
            Thread.currentThread().interrupt();
        }
    }
}
