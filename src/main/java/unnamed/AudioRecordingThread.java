/*
 * Records microphone PCM on its own thread into a WAV file. The constructor sizes and creates the
 * AudioRecord. run() starts it, writes a header, then appends gain-adjusted samples as two bytes
 * each while the recorder's shared state stays 2 or 3, posting part of each buffer to the main
 * screen's waveform. It stops at the byte limit or when reads stop returning data. On exit it
 * releases the mic and, if the output stream was opened, rewrites the header and renames the .temp
 * file to .wav; failures set state -2 or go through the recorder's failure and abort callbacks.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class AudioRecordingThread extends Thread {
    private AudioRecord audioRecord;
    private int bufferSize;
    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    private long maxBytes;
    private String filePath;
    private WavRecorder recorder;

    AudioRecordingThread(WavRecorder recorder, String filePath, int ignored,
                         int sampleRate, int channelConfig, int audioFormat, long maxBytes) {
        this.recorder = recorder;
        this.filePath = filePath;
        // Minimum buffer size from the platform, used as the AudioRecord buffer size, as the
        // number of shorts read per pass and as the length of the read array.
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRate, channelConfig, audioFormat, this.bufferSize);
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.maxBytes = maxBytes;
    }

    public final void run() {
        // CHANNEL_IN_MONO is treated as mono; any other value is treated as stereo.
        short channels = (short)(this.channelConfig == AudioFormat.CHANNEL_IN_MONO?1:2);
        // ENCODING_PCM_8BIT means 8-bit samples; every other format is written as 16-bit.
        short bitsPerSample = (short)(AudioFormat.ENCODING_PCM_8BIT == this.audioFormat?8:16);
        DataOutputStream stream = null;
        short[] buffer = new short[this.bufferSize];
        try {
            // Recording starts before the header and stream are set up; an AudioRecord that failed
            // to initialize makes startRecording throw IllegalStateException, handled below as an
            // abort.
            this.audioRecord.startRecording();
            WavFileHeader header = new WavFileHeader(this.sampleRate, channels, bitsPerSample);
            WavHeaderWriter.writeHeader(header, this.filePath);
            // Opened in append mode so the samples land after the header just written.
            stream = new DataOutputStream(new BufferedOutputStream
                    (new FileOutputStream(this.filePath, true)));
            // Not a plain read: a change made between get() and getAndSet() is written over.
            int state = this.recorder.state.getAndSet(this.recorder.state.get());
            long written = 0L;

            // State 2 is recording, 3 is paused
            for(int readCount = 0; state == 2 || state == 3; state = this.recorder.state.getAndSet(this.recorder.state.get())) {
                // While paused (state 3, or paused on the main screen), the loop polls every 100 ms
                // and does not read.
                if(state != 3 && RecorderService.STATE_RECORDING != RecorderService.STATE_PAUSE) {
                    int read;
                    if((read = this.audioRecord.read(buffer, 0, this.bufferSize)) > 0) {
                        ++readCount;
                        // Only the first half of the buffer feeds the waveform: with a buffer size
                        // of 3584, 1792 samples are copied even when 3584 were read.
                        short[] samples = new short[this.bufferSize / 2];

                        // Little-endian PCM samples
                        for (int i = 0; i < read; ++i) {
                            // Gain is applied in place before writing, so the file and the
                            // waveform both get the scaled value.
                            buffer[i] = Recorder.applyGain(buffer[i], this.recorder.scale);
                            if (i < samples.length) {
                                samples[i] = buffer[i];
                            }

                            // Low byte then high byte: a sample of 0x1234 is written as 0x34, then
                            // 0x12.
                            stream.writeByte(buffer[i] & 255);
                            stream.writeByte(buffer[i] >> 8 & 255);
                        }

                        MainActivity.getInstance().runOnUiThread(new WaveformUpdateTask(this, samples));
                        // Each sample read was written as two bytes.
                        written += 2L * read;
                        // Stops one full buffer early: with a buffer size of 1000 and a 10000-byte
                        // limit, written reaching 8200 gives 2000 + 8200 > 10000, so state becomes
                        // -1 and the loop ends at its next check.
                        if (2L * this.bufferSize + written > this.maxBytes) {
                            this.recorder.state.getAndSet(-1);
                            (new Thread(new RecorderCleanupTask(this.recorder))).run();
                        }
                    } else {
                        // A failed read after at least one good read ends recording normally
                        // through the finally block; a failure on the very first read means the
                        // mic could not be used, so the stream is closed and the abort path runs.
                        if (readCount != 0)
                            break;

                        stream.close();
                        throw new RecorderException("mic occupied by another app");
                    }
                } else {
                    // An interrupt during this sleep throws InterruptedException, which sets state
                    // -2 below.
                    sleep(100L);
                }
            }

            // Released on a normal exit and set to null so the finally block does not stop it a
            // second time.
            if (this.audioRecord != null) {
                this.audioRecord.stop();
                this.audioRecord.release();
                this.audioRecord = null;
            }
        } catch (IOException e) {
            // I/O failure: state -2, the notification is removed unless the user chose to keep it,
            // a storage check runs on the UI thread, then the failure callback.
            this.recorder.state.getAndSet(-2);
            if (!SoundRecorderPreferenceActivity.getKeepNotification(this.recorder.context)) {
                WavRecorder.cancelNotification(this.recorder, this.recorder.context);
            }

            MainActivity.getInstance().runOnUiThread(new StorageCheckUiTask(this));
            WavRecorder.onRecordingFailed(this.recorder, this.recorder.context);
        } catch (InterruptedException e) {
            this.recorder.state.getAndSet(-2);
            Log.d(WavRecorder.TAG, "InterruptedException occurred for audioFile: " + this.filePath);
        } catch (IllegalStateException e) {
            // Reached when the AudioRecord is not usable; handled like the busy-mic case, as an
            // abort that leaves the state unchanged.
            if (!SoundRecorderPreferenceActivity.getKeepNotification(this.recorder.context)) {
                WavRecorder.cancelNotification(this.recorder, this.recorder.context);
            }

            WavRecorder.onRecordingAborted(this.recorder, this.recorder.context);
        } catch (RecorderException e) {
            if (!SoundRecorderPreferenceActivity.getKeepNotification(this.recorder.context)) {
                WavRecorder.cancelNotification(this.recorder, this.recorder.context);
            }

            WavRecorder.onRecordingAborted(this.recorder, this.recorder.context);
        } finally {
            try {
                if (this.audioRecord != null) {
                    this.audioRecord.stop();
                    this.audioRecord.release();
                    this.audioRecord = null;
                }

                // The final header and rename happen only when the output stream was opened, so a
                // failure before that leaves nothing renamed.
                if (stream != null) {
                    stream.flush();
                    stream.close();
                    // Rewrite the header now that the data size is known
                    WavFileHeader finalHeader = new WavFileHeader(this.sampleRate, channels, bitsPerSample);
                    WavHeaderWriter.writeHeader(finalHeader, this.filePath);
                    File tempFile = new File(this.filePath);
                    // Every ".temp" in the path becomes ".wav", e.g. rec_1.temp becomes rec_1.wav;
                    // a failed rename sets state -2.
                    String wavPath = this.filePath.replace(".temp", ".wav");
                    if (!tempFile.renameTo(new File(wavPath))) {
                        this.recorder.state.getAndSet(-2);
                    }
                }
            } catch (IOException e) {
                this.recorder.state.getAndSet(-2);
            }

        }

    }
}
