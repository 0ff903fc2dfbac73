/*
 * Records the microphone into a file in the current save folder, either as WAV through WavRecorder
 * or as MP3 through the Mp3Writer thread, which feeds 16-bit PCM from AudioRecord into LAME.
 * startRecording chooses the writer by isWav, keeps it and the target file in static fields, and
 * publishes the path and the recording flag to RecorderService. stopRecording ends whichever
 * writer is held and waits for the MP3 thread to flush and close its file. It then clears the flag
 * and removes the notice unless the keep-notification setting is on. While RecorderService reports
 * a pause, the MP3 thread reads no audio.
 */
package com.android.misoundrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;
import unnamed.WavRecorder;

/**
 * Records the microphone into "<save folder>/<name><ext>": WAV through WavRecorder (".temp",
 * renamed ".wav" when done), MP3 through the LAME encoder. The running capture is kept static,
 * so a Recorder made later (each MainActivity makes one) can stop it.
 */
public class Recorder {
    private static final String TAG = "Recorder";
    /**
     * A single startRecording sets only one of wavRecorder and mp3Writer. stopRecording nulls each
     * one it handles, so a second stopRecording skips both writers.
     */
    private static WavRecorder wavRecorder;
    private static Mp3Writer mp3Writer;
    private static File sampleFile;
    private final Context context;

    public Recorder(Context context) {
        this.context = context;
    }

    /**
     * Starts the capture (maxFileSize is not used here) and marks RecorderService as recording into
     * the new file.
     */
    public boolean startRecording(String baseName, String ext, long maxFileSize, int channelConfig, int sampleRate,
                                  int bitRate, int quality, float scale, boolean isWav) {
        // ext is appended to baseName exactly as the caller gives it. For WAV, stopRecording later
        // publishes the path with ".temp" swapped for ".wav".
        File file = new File(SoundRecorderPreferenceActivity.getChangSavePath(context), baseName + ext);
        if (isWav) {
            WavRecorder recorder = new WavRecorder(context);
            recorder.setFileName(file.getAbsolutePath());
            recorder.setChannelConfig(channelConfig);
            recorder.setSampleRate(sampleRate);
            recorder.setScale(scale);
            recorder.start();
            // The recorder is stored only after start() returns, so a start that throws leaves the
            // previous static value in place.
            wavRecorder = recorder;
        } else {
            // The constructor builds the AudioRecord and the LAME settings on the calling thread;
            // start() then runs the capture loop on the new thread.
            Mp3Writer writer = new Mp3Writer(file, channelConfig, sampleRate, bitRate, quality, scale);
            writer.start();
            mp3Writer = writer;
        }
        sampleFile = file;
        // The path is published before the recording flag is raised, so a reader that sees the
        // flag also sees the new path.
        RecorderService.setFilePath(file.getAbsolutePath());
        RecorderService.setRecording(true);
        // Every path that reaches here returns true; errors inside the MP3 thread are only logged
        // there.
        return true;
    }

    /** The file being written. */
    public File sampleFile() {
        return sampleFile;
    }

    /**
     * Ends the capture, waits for the file and takes down the recording notice unless it is to be
     * kept; RecorderService then names the finished file.
     */
    public void stopRecording() {
        if (wavRecorder != null) {
            wavRecorder.stop();
            wavRecorder = null;
            // For example ".../memo.temp" is published as ".../memo.wav". For MP3, the path set by
            // startRecording stays as it was.
            RecorderService.setFilePath(sampleFile.getAbsolutePath().replace(".temp", ".wav"));
        }
        if (mp3Writer != null) {
            // finish blocks until run() has flushed LAME and closed the stream, so the MP3 file is
            // complete before the flag drops.
            mp3Writer.finish();
            mp3Writer = null;
        }
        RecorderService.setRecording(false);
        if (!SoundRecorderPreferenceActivity.getKeepNotification(context)) {
            RecorderService.removeNotification(context);
        }
    }

    /** 1 recording, 0 not. */
    public void setState(int state) {
        RecorderService.setRecording(state == 1);
    }

    /** The recording ended on an error: tell the user. */
    public void setError(int error) {
        Toast.makeText(context, R.string.msg_recording_error_by_hardware, Toast.LENGTH_LONG).show();
    }

    /** The sample times the gain, held to the 16-bit range. */
    public static short applyGain(short sample, float scale) {
        // Math.round gives an int, so the product can go past 16 bits before it is clamped. For
        // example 20000 × 2.0 = 40000 becomes 32767, and -20000 × 2.0 becomes -32768.
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * scale)));
    }

    /** Reads 16-bit PCM, scales it and encodes it to MP3 frames; paused audio is left out. */
    private static final class Mp3Writer extends Thread {
        private final File file;
        private final AudioRecord audioRecord;
        private final int bufferSize;
        private final int channels;
        private final float scale;
        private final Lame lame = new Lame();
        private final LameGlobalFlags flags;
        /**
         * finish sets this from another thread; volatile lets the loop in run() see the change on
         * its next pass.
         */
        private volatile boolean running = true;

        Mp3Writer(File file, int channelConfig, int sampleRate, int bitRate, int quality, float scale) {
            this.file = file;
            this.scale = scale;
            // Any channel mask other than CHANNEL_IN_MONO is treated as two channels.
            this.channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
            // getMinBufferSize gives the size in bytes; run() turns it into half as many 16-bit
            // samples.
            this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The encoder's modules, wired as jump3r's own LameEncoder does.
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets p = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version ver = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            p.setModules(lame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, lame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(lame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);
            // lame_init returns the flags with their defaults. The fields below must be set before
            // lame_init_params, which derives the encoder settings from them.
            flags = lame.lame_init();
            flags.num_channels = channels;
            flags.in_samplerate = sampleRate;
            flags.brate = bitRate;
            flags.quality = quality;
            flags.write_id3tag_automatic = false;
            // With no ID3 tag and no VBR header, the file holds only the encoded frames written in
            // run().
            flags.bWriteVbrTag = false;
            lame.lame_init_params(flags);
        }

        @Override
        public void run() {
            short[] pcm = new short[bufferSize / 2];
            int[] left = new int[pcm.length];
            int[] right = new int[pcm.length];
            // This follows LAME's worst-case output size of 1.25 bytes per sample plus 7200. For
            // example, 1792 samples give 2240 + 7200 = 9440 bytes.
            byte[] mp3 = new byte[pcm.length * 5 / 4 + 7200];
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                audioRecord.startRecording();
                while (running) {
                    // While paused, nothing is read or encoded. The loop still checks running
                    // every 100 ms, so finish also works during a pause.
                    if (RecorderService.STATE_RECORDING == RecorderService.STATE_PAUSE) {
                        sleep(100);
                        continue;
                    }
                    int read = audioRecord.read(pcm, 0, pcm.length);
                    // A zero or negative result (an AudioRecord error code) ends the loop, and the
                    // flush below still runs.
                    if (read <= 0) {
                        break;
                    }
                    // read counts interleaved shorts. For example, 1024 stereo shorts give 512
                    // frames.
                    int frames = read / channels;
                    for (int i = 0; i < frames; i++) {
                        left[i] = applyGain(pcm[i * channels], scale) << 16;
                        // Mono gives channels − 1 = 0, so both sides take the same sample; stereo
                        // takes index i*2+1. The shift by 16 moves each 16-bit sample into the top
                        // half of the int that lame_encode_buffer_int takes.
                        right[i] = applyGain(pcm[i * channels + channels - 1], scale) << 16;
                    }
                    out.write(mp3, 0, lame.lame_encode_buffer_int(flags, left, right, frames, mp3, 0, mp3.length));
                }
                // The flush writes the frames LAME still holds. It runs after a normal loop exit
                // but is skipped when an exception leaves the try block.
                out.write(mp3, 0, lame.lame_encode_flush(flags, mp3, 0, mp3.length));
            } catch (IOException | InterruptedException e) {
                // IOException comes from opening or writing the file, InterruptedException from
                // sleep. Either one ends the recording with the file as far as it was written.
                Log.e(TAG, "MP3 recording failed: " + file, e);
            } finally {
                // These steps run on every exit, so the microphone and the encoder are released
                // even after a failure.
                audioRecord.stop();
                audioRecord.release();
                lame.lame_close(flags);
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "closing " + file, e);
                }
            }
        }

        /**
         * If the calling thread is interrupted while waiting, the interrupt flag is restored and
         * finish returns without waiting any longer.
         */
        void finish() {
            running = false;
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
