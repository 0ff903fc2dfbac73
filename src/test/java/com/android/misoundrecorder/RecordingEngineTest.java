/*
 * Drives the recorder end to end under Robolectric, through MainActivity's buttons and through
 * intents to WAVRecordService, with a simulated microphone and clock from TestDevice. The files
 * are then read back: WAV headers are checked field by field against the data, and MP3 files are
 * walked frame by frame and decoded with jump3r. Tests set TestDevice.phase at chosen points and
 * then compare the set of distinct sample values that reached the file. Recording state is static
 * in RecorderService, so tearDown stops any recording still running and resets that state and the
 * shadow audio source before the next test.
 */
package com.android.misoundrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.idle;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.waitMs;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ar.almefen.recorder.wav.WAVRecordService;
import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/** The recorder engine: WAV and MP3 files from the record button, pause, and the WAV service. */
@RunWith(RobolectricTestRunner.class)
public class RecordingEngineTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts from a device prepared by TestDevice.start, whose Application is kept
        // for preferences and system services.
        app = TestDevice.start();
    }

    @After
    public void tearDown() {
        // A failed assertion can leave a recording running; stopping it here and forcing
        // STATE_RECORDING back to stop keeps the static state from leaking into the next test.
        if (RecorderService.isRecording()) {
            new Recorder(app).stopRecording();
        }
        RecorderService.STATE_RECORDING = RecorderService.STATE_STOP;
        // Clears the audio source installed on ShadowAudioRecord, so no microphone input carries
        // over to the next test.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Builds the activity to resumed and runs what its setup queued.
     */
    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Idling after the click lets handlers posted by the click run before the test asserts.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Checks the 44-byte header against the file, and that the data is every sample the microphone
     * gave, from its first; returns the samples after that first one.
     */
    private static short[] wavSamples(File file, int channels, int rate) throws IOException {
        // Fields are little-endian, as the WAV format requires. Offsets: 4 RIFF size, 16 fmt size,
        // 20 format tag, 22 channels, 24 rate, 28 byte rate, 32 block align, 34 bits, 40 data
        // size.
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals(bytes.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(channels, b.getShort(22));
        assertEquals(rate, b.getInt(24));
        // Byte rate is 2 bytes per 16-bit sample times channels times rate, e.g. 44100 mono gives
        // 88200 and 16000 stereo gives 64000.
        assertEquals(rate * channels * 2, b.getInt(28));
        assertEquals(channels * 2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        assertEquals(bytes.length - 44, b.getInt(40));
        assertTrue("no audio", bytes.length > 44 + 1000);
        // TestDevice.delivered counts the 16-bit samples handed out, so the data must be exactly
        // twice that many bytes, with nothing dropped or added.
        assertEquals(2 * TestDevice.delivered, bytes.length - 44);
        short[] samples = new short[(bytes.length - 44) / 2];
        b.position(44);
        b.asShortBuffer().get(samples);
        // The first sample must be TestDevice.FIRST, which proves the file starts at the
        // microphone's first read; it is cut off so callers compare only the remaining values.
        assertEquals(TestDevice.FIRST, samples[0]);
        return Arrays.copyOfRange(samples, 1, samples.length);
    }

    /**
     * Distinct values only, so a run of a million 100s and a single 100 compare equal.
     */
    private static Set<Short> values(short[] samples) {
        Set<Short> set = new HashSet<Short>();
        for (short s : samples) {
            set.add(s);
        }
        return set;
    }

    @Test
    public void recordButtonMakesAPlayableWavFileOfferedForRename() throws IOException {
        SoundRecorderPreferenceActivity.setIsWav(app, 1);
        launch();
        click(R.id.btn_record_start);
        // While recording, the file carries a .temp extension.
        assertTrue(RecorderService.getFilePath().endsWith(".temp"));
        waitMs(600);
        click(R.id.btn_record_start);
        assertFalse(RecorderService.isRecording());
        File wav = new File(RecorderService.getFilePath());
        assertTrue(wav.getName(), wav.getName().endsWith(".wav"));
        assertEquals(new File(SoundRecorderPreferenceActivity.getChangSavePath(app)), wav.getParentFile());
        // On stop the .temp file is renamed to .wav in the chosen save folder, so the temp path no
        // longer exists.
        assertFalse(new File(wav.getPath().replace(".wav", ".temp")).exists());
        // With phase left alone, every sample after the first is 100.
        assertEquals(values(new short[]{100}), values(wavSamples(wav, 1, 44100)));
        // The rename dialog is prefilled with the file name minus its extension.
        assertEquals(wav.getName().replace(".wav", ""),
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_file_name)).getText().toString());
    }

    @Test
    public void recordButtonMakesAnMp3FileWhoseFramesDecode() throws IOException {
        SoundRecorderPreferenceActivity.setIsWav(app, 0);
        launch();
        click(R.id.btn_record_start);
        // MainActivity starts RecorderService once recording has begun: it shows the ongoing notice.
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the test builds the service from that intent
        // and runs onStartCommand by hand to get its notification posted.
        assertEquals(3, started.getIntExtra("action_type_v4", 0));
        Robolectric.buildService(RecorderService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(62343238));
        waitMs(800);
        click(R.id.btn_record_start);
        // the notification is not to be kept: it goes with the recording
        assertNull(shadowOf(nm).getNotification(62343238));
        File mp3 = new File(RecorderService.getFilePath());
        assertTrue(mp3.getName(), mp3.getName().endsWith(".mp3"));

        byte[] bytes = Files.readAllBytes(mp3.toPath());
        // Walk the frames: MPEG-1 layer III, 128 kbit/s, 44.1 kHz, each frame right after the last.
        int frames = 0;
        int pos = 0;
        while (pos < bytes.length) {
            assertEquals("frame sync at " + pos, 0xFF, bytes[pos] & 0xFF);
            // With the protection bit masked off, 0xFA means MPEG-1 layer III; 0x90 with padding
            // and private bits masked means 128 kbit/s at 44.1 kHz.
            assertEquals(0xFA, bytes[pos + 1] & 0xFE);
            assertEquals(0x90, bytes[pos + 2] & 0xFC);
            // Frame length is 144 * bitrate / sample rate plus the padding bit: 144 * 128000 /
            // 44100 is 417 in integer math, so each frame is 417 or 418 bytes.
            pos += 144 * 128000 / 44100 + ((bytes[pos + 2] >> 1) & 1);
            frames++;
        }
        // The walk must land exactly on the file's end, so there is no trailing partial frame or
        // extra data.
        assertEquals(bytes.length, pos);
        assertTrue("frames: " + frames, frames > 10);

        // And the frames decode back to audio.
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        mpg.setModules(intf, common);
        intf.setModules(new VBRTag(), common);
        // The decoder needs its modules wired through setModules before hip_decode_init, as done
        // just above.
        MPGLib.mpstr_tag decoder = mpg.hip_decode_init();
        short[] left = new short[1152];
        short[] right = new short[1152];
        MP3Data data = new MP3Data();
        int decoded = 0;
        for (int off = 0; off < bytes.length; off += 1000) {
            byte[] chunk = Arrays.copyOfRange(bytes, off, Math.min(bytes.length, off + 1000));
            // Returns samples per channel decoded, 0 when it needs more input, negative on error.
            int n = mpg.hip_decode1_headers(decoder, chunk, chunk.length, left, right, data);
            // A length of 0 decodes further frames already buffered from the chunk; the loop stops
            // when nothing more comes out.
            for (; n > 0; n = mpg.hip_decode1_headers(decoder, chunk, 0, left, right, data)) {
                decoded += n;
            }
            assertTrue("decoder error", n >= 0);
        }
        // data.stereo holds the channel count, so 1 here means mono.
        assertEquals(44100, data.samplerate);
        assertEquals(1, data.stereo);
        // Each MPEG-1 layer III frame holds 1152 samples; two frames of slack allow for frames the
        // decoder holds back at the start and end.
        assertTrue("decoded " + decoded, decoded >= (frames - 2) * 1152);
    }

    @Test
    public void pauseStopsTheClockAndLeavesThePausedSpanOutOfTheFile() throws IOException {
        SoundRecorderPreferenceActivity.setIsWav(app, 1);
        launch();
        click(R.id.btn_record_start);
        waitMs(1200);
        click(R.id.btn_pause_record);
        // The pause button switches the static state to STATE_PAUSE.
        assertEquals(RecorderService.STATE_PAUSE, RecorderService.STATE_RECORDING);
        waitMs(300);
        // Phase changes only after the pause took effect, so any sample value tied to phase 2 must
        // be absent from the file.
        TestDevice.phase = 2;
        String clock = text(R.id.tv_elapse_time);
        // meanwhile the pause button blinks between its two images
        Set<Integer> icons = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // getCreatedFromResId gives the drawable resource the button is showing; four looks
            // 400 ms apart must catch both images.
            icons.add(shadowOf(((ImageView) main.findViewById(R.id.btn_pause_record)).getDrawable()).getCreatedFromResId());
            waitMs(400);
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.btn_resum_recorder, R.drawable.btn_pause_recorder_selector)), icons);
        // The elapsed clock must not move during the pause.
        assertEquals(clock, text(R.id.tv_elapse_time));
        TestDevice.phase = 3;
        click(R.id.btn_pause_record);
        assertEquals(RecorderService.STATE_START, RecorderService.STATE_RECORDING);
        waitMs(1500);
        assertNotEquals(clock, text(R.id.tv_elapse_time));
        click(R.id.btn_record_start);
        Set<Short> heard = values(wavSamples(new File(RecorderService.getFilePath()), 1, 44100));
        // Only values from before the pause (100) and after the resume (300) reach the file.
        assertEquals(values(new short[]{100, 300}), heard);
    }

    /**
     * Builds and creates the service on the first call, then reuses it, sending each intent to
     * onStartCommand and idling so posted work runs.
     */
    private ServiceController<WAVRecordService> command(ServiceController<WAVRecordService> service, Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(WAVRecordService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        idle();
        return service;
    }

    private Intent action(int action) {
        return new Intent(app, WAVRecordService.class).putExtra("action", action);
    }

    @Test
    public void wavServiceRecordsPausesResumesAndStopsByIntent() throws IOException {
        launch();
        // file_name has no extension; the service writes name + ".wav".
        String name = new File(app.getExternalFilesDir(null), "service_take").getAbsolutePath();
        // chanel 12 is AudioFormat.CHANNEL_IN_STEREO, so the header is expected to show 2 channels
        // at 16000 Hz.
        ServiceController<WAVRecordService> service = command(null, action(1)
                .putExtra("chanel", 12).putExtra("sample_rate", 16000).putExtra("file_name", name));
        assertTrue(RecorderService.isRecording());
        waitMs(400);
        // Action codes follow the sequence: 1 starts, 3 and 4 bracket the phase-2 span that must
        // be missing from the file, and 2 stops.
        command(service, action(3));
        waitMs(300);
        TestDevice.phase = 2;
        waitMs(400);
        TestDevice.phase = 3;
        command(service, action(4));
        waitMs(400);
        command(service, action(2));
        assertFalse(RecorderService.isRecording());
        assertEquals(values(new short[]{100, 300}), values(wavSamples(new File(name + ".wav"), 2, 16000)));
    }

    @Test
    public void aRingingCallStopsTheWavService() throws IOException {
        launch();
        String name = new File(app.getExternalFilesDir(null), "call_take").getAbsolutePath();
        // chanel 16 is AudioFormat.CHANNEL_IN_MONO, hence one channel in the header check below.
        command(null, action(1).putExtra("chanel", 16).putExtra("sample_rate", 44100).putExtra("file_name", name));
        waitMs(400);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call must stop the recording on its own.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(RecorderService.isRecording());
        long length = new File(name + ".wav").length();
        // The header must already be complete and match the data after the call stops recording.
        wavSamples(new File(name + ".wav"), 1, 44100);
        waitMs(300);
        // 300 ms later the file must not have grown, so nothing is written after the stop.
        assertEquals(length, new File(name + ".wav").length());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.notification_stopped),
                shadowOf(nm).getNotification(62343238).extras.getString("android.title"));
        // tapping it opens the recording
        Intent open = shadowOf(shadowOf(nm).getNotification(62343238).contentIntent).getSavedIntent();
        // The notification's tap opens the recording by its file URI.
        assertEquals(Uri.fromFile(new File(name + ".wav")), open.getData());
    }

    @Test
    public void remainingTimeAndNameRules() {
        // A bit rate of 0 gives no time, but no crash either.
        assertEquals("00:00", UtilsFun.caculateRemain(1000000, 0));
        // 128 kbit/s is 16000 bytes a second.
        assertEquals("59:59", UtilsFun.caculateRemain(16000L * 3599, 128));
        // From an hour up the form gains an hour field with no leading zero.
        assertEquals("1:00:00", UtilsFun.caculateRemain(16000L * 3600, 128));
        // 100000 s is 27 h (97200 s) plus 2800 s, i.e. 46 min 40 s; hours go past 24 without
        // rolling over into days.
        assertEquals("27:46:40", UtilsFun.caculateRemain(16000L * 100000, 128));
        SoundRecorderPreferenceActivity.setSampleRate(app, 16000);
        SoundRecorderPreferenceActivity.setChanelConfig(app, 12);
        // 16000 Hz stereo at 2 bytes a sample is 64000 bytes a second, so 6400000 bytes last 100
        // s, shown as 01:40.
        assertEquals("01:40", UtilsFun.caculateRemainWAV(app, 64000L * 100));
        assertEquals("0 B", UtilsFun.readableFileSize(0));
        assertEquals("1.5 KB", UtilsFun.readableFileSize(1536));
        // A path that does not exist reports 0 bytes instead of throwing.
        assertEquals(0, UtilsFun.getAvailableExternalMemorySize("/no/such/volume"));
        assertTrue(UtilsFun.hasInvalidFileNameChar("a/b"));
        assertTrue(UtilsFun.hasInvalidFileNameChar("what?"));
        // Underscores, spaces and digits are allowed; "/" and "?" are not.
        assertFalse(UtilsFun.hasInvalidFileNameChar("2020_01_31 take 2"));
    }
}
