/*
 * Drives the playback screen under Robolectric. Each test writes a small WAV into the save folder
 * and registers its playing time with the shadow media player and metadata retriever. It then
 * opens FilePlayActivity, either directly with the file path extra or through the launcher, list
 * row and options dialog, and checks titles, times, buttons and the MediaPlayer's shadow state.
 * Time moves only when a test advances the paused main looper with idle, so position and
 * elapsed-time checks depend on how much is idled. setUp must run first: it clears the card path,
 * makes AsyncTask work run inline and creates the folder that wav writes into.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.recorder.ringdroid.RingdroidEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.RecordedFile;

/** The player (FilePlayActivity) and the trim screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() {
        // The application this returns is what the save path below is read from, so it must be set
        // up before anything touches preferences.
        app = TestDevice.start();
        // The card path is a static field, so it is cleared to keep a value set by another test
        // from carrying over.
        RecorderService.pathExtSDCard = null;
        // Runs every AsyncTask's background work inline on the calling thread, so loading a file
        // finishes before the next line instead of waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // wav and media write into this folder, so it must exist before any test creates a file.
        dir = new File(SoundRecorderPreferenceActivity.getChangSavePath(app));
        dir.mkdirs();
    }

    /** A mono 16-bit 8 kHz WAV whose sample n holds the value n, known to the player as lasting ms. */
    private File wav(String name, int seconds, int ms) throws Exception {
        // Bytes of sample data: 8000 samples a second at 2 bytes each, so 1 second gives 16000
        // bytes and a 16044-byte file.
        int n = seconds * 16000;
        // 44 header bytes precede the data, and WAV fields are little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in order: RIFF size 36+n, a 16-byte fmt chunk, PCM format 1, 1 channel,
        // 8000 Hz, 16000 bytes per second, block align 2, 16 bits, then the data chunk of n bytes.
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n);
        // n/2 samples fill the data exactly. The short cast leaves i unchanged up to 4 seconds
        // (32000 samples), the longest file used here.
        for (int i = 0; i < n / 2; i++) {
            b.putShort((short) i);
        }
        // ms is independent of the real sample count, so a 1-second file can be reported as two
        // minutes long.
        return media(name, b.array(), ms);
    }

    private File media(String name, byte[] bytes, int ms) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        // MediaInfo(ms, 0) gives the shadow player a duration of ms and no preparation delay. It
        // is keyed by the absolute path, the same form assertPlaying compares against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new MediaInfo(ms, 0));
        // The retriever is keyed by getPath, so duration lookups through it also report ms.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(ms));
        return f;
    }

    /** What OpenPlayerClickListener starts for the last recording. */
    private static FilePlayActivity play(File f) {
        // Same extra key the activity reads the path from. setup takes the activity through
        // create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePlayActivity.class)
                .putExtra("extra_string_file_path", f.getAbsolutePath());
        return Robolectric.buildActivity(FilePlayActivity.class, intent).setup().get();
    }

    /** From the launcher: the list button, the row, then "play" in the row's options dialog. */
    private FilePlayActivity playFromList(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started intent but does not launch it, so the intent is replayed
        // into a new ListFileActivity.
        main.findViewById(R.id.img_list_file).performClick();
        ListFileActivity list = Robolectric.buildActivity(ListFileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs queued main-looper work so the adapter has its rows before layout.
        idle(0);
        ListView lv = list.findViewById(R.id.listview_file);
        // Without a measure and layout pass a ListView has no child views to click. A height of
        // 3000 px leaves room for the few rows these tests create.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 3000);
        lv.getChildAt(row).performClick();
        // The row click opens an options dialog, and its play item starts FilePlayActivity with
        // the intent captured next.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(FilePlayActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs whatever became due; the pause
        // test shows this also moves the shadow player's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MediaPlayer player(FilePlayActivity a) {
        return FilePlayActivity.getMediaPlayer(a);
    }

    private static void assertPlaying(FilePlayActivity a, File f) {
        ShadowMediaPlayer p = shadowOf(player(a));
        // The STARTED state plus the data source prove that this exact file is playing, not just
        // that something is.
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        assertEquals(DataSource.toDataSource(f.getAbsolutePath()), p.getDataSource());
    }

    private static int icon(FilePlayActivity a) {
        // getCreatedFromResId gives the resource the drawable was made from, which tells the play
        // and pause icons apart.
        return shadowOf(((ImageView) a.findViewById(R.id.btn_play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playFromTheListShowsNameTotalAndMovingElapsedTime() throws Exception {
        // 125000 ms is 2 min 5 s, hence 02:05, although the file holds only one second of samples.
        File f = wav("talk.wav", 1, 125000);
        FilePlayActivity a = playFromList(0);
        assertEquals("talk.wav", text(a, R.id.tv_title));
        assertEquals("02:05", text(a, R.id.duration_time));
        assertPlaying(a, f);
        assertEquals(R.drawable.btn_pause, icon(a));
        // 2100 ms of looper time puts elapsed past 2 s but short of 3, so the display reads 00:02.
        idle(2100);
        assertEquals("00:02", text(a, R.id.elapse_time));
        SeekBar bar = a.findViewById(R.id.progress_seekbar);
        // The bar's maximum is the duration in milliseconds.
        assertEquals(125000, bar.getMax());
        assertTrue(bar.getProgress() >= 2000);
    }

    @Test
    public void closingStopsTheTabAnimationAndReleasesThePlayer() throws Exception {
        File f = wav("talk.wav", 1, 5000);
        // Turned on before setup so the flag is in force when the activity first comes up.
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, true);
        ActivityController<FilePlayActivity> shown = Robolectric.buildActivity(FilePlayActivity.class,
                new Intent(app, FilePlayActivity.class).putExtra("extra_string_file_path", f.getAbsolutePath())).setup();
        FilePlayActivity a = shown.get();
        MediaPlayer p = player(a);
        // The pause and idle(0) together let the record tab's animation show a frame before it is
        // checked.
        TestDevice.sleep(400);
        idle(0);
        // the record tab shows one of its frames
        assertTrue(Arrays.asList(R.drawable.ic_recording_an0, R.drawable.ic_recording_an1, R.drawable.ic_recording_an2,
                R.drawable.ic_recording_an3).contains(shadowOf(a.findViewById(R.id.tab_record).getBackground()).getCreatedFromResId()));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, false);
        // Pause then resume makes the activity read the setting again, clearing the flag without
        // recreating the activity.
        shown.pause().resume();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        shown.pause().stop().destroy();
        idle(0);
        // END is the shadow state after release, checked on the player captured before closing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        // The frame is read after destroy, so 800 more ms without a change shows the animation no
        // longer runs.
        int frame = a.animationFrame;
        TestDevice.sleep(800);
        idle(0);
        assertEquals(frame, a.animationFrame);
    }

    @Test
    public void aFileThatCannotBeOpenedIsNotPlayed() throws Exception {
        File f = new File(dir, "broken.wav");
        Files.write(f.toPath(), new byte[10]);
        // Makes setDataSource throw for this path, so loading fails as it would for a file that
        // cannot be decoded.
        ShadowMediaPlayer.addException(DataSource.toDataSource(f.getAbsolutePath()), new IOException("cannot decode"));
        FilePlayActivity a = play(f);
        assertEquals(app.getString(R.string.msg_file_loading_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(player(a).isPlaying());
    }

    @Test
    public void nextAndPreviousStepThroughTheListsPlaylist() throws Exception {
        wav("a.wav", 1, 5000);
        wav("b.wav", 1, 6000);
        wav("c.wav", 1, 7000);
        FilePlayActivity a = playFromList(0);
        // The expected order is read from the activity's playlist rather than assumed to be a, b,
        // c.
        List<RecordedFile> order = FilePlayActivity.getRecordList(a).getFiles();
        View next = a.findViewById(R.id.btn_next), prev = a.findViewById(R.id.btn_prev);
        assertFalse(prev.isEnabled());
        for (int i = 1; i < 3; i++) {
            assertTrue(next.isEnabled());
            next.performClick();
            File f = order.get(i).getFile();
            assertEquals(f.getName(), text(a, R.id.tv_title));
            assertPlaying(a, f);
            // Durations of 5000, 6000 and 7000 ms all show as 00:SS; for example, 6000 gives
            // 00:06.
            assertEquals(String.format("00:%02d", player(a).getDuration() / 1000), text(a, R.id.duration_time));
            assertTrue(prev.isEnabled());
        }
        // At the last of three files next is off. Two prev clicks walk back to the first file,
        // where prev is off again.
        assertFalse(next.isEnabled());
        prev.performClick();
        assertEquals(order.get(1).getFile().getName(), text(a, R.id.tv_title));
        assertTrue(next.isEnabled());
        prev.performClick();
        assertPlaying(a, order.get(0).getFile());
        assertFalse(prev.isEnabled());
    }

    @Test
    public void singleFileDisablesStepping_PauseAndResume() throws Exception {
        FilePlayActivity a = play(wav("memo.wav", 1, 10000));
        for (int id : new int[] {R.id.btn_next, R.id.btn_prev, R.id.btn_first, R.id.btn_last}) {
            assertFalse(a.findViewById(id).isEnabled());
        }
        // One second of playback first, so the paused position is not zero.
        idle(1000);
        a.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(player(a).isPlaying());
        assertTrue(a.paused);
        assertEquals(R.drawable.btn_play, icon(a));
        int at = player(a).getCurrentPosition();
        // 3000 ms of looper time while paused must not move the position.
        idle(3000);
        assertEquals(at, player(a).getCurrentPosition());
        a.findViewById(R.id.btn_play_pause).performClick();
        assertTrue(player(a).isPlaying());
        assertFalse(a.paused);
        assertEquals(R.drawable.btn_pause, icon(a));
        idle(1000);
        // After resuming, 1000 ms of looper time adds exactly 1000 ms.
        assertEquals(at + 1000, player(a).getCurrentPosition());
    }

    @Test
    public void seekMovesThePlayerAndTheElapsedTime() throws Exception {
        FilePlayActivity a = play(wav("memo.wav", 1, 60000));
        SeekBar bar = a.findViewById(R.id.progress_seekbar);
        // setProgress only moves the bar; the listener's stop-tracking callback is what seeks the
        // player.
        bar.setProgress(42000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(200);
        // The >= check allows for playback continuing during the 200 ms idle.
        assertTrue(player(a).getCurrentPosition() >= 42000);
        assertEquals("00:42", text(a, R.id.elapse_time));
    }

    @Test
    public void oneHourIsShownWithHours() throws Exception {
        // 3600999 ms is one hour plus 999 ms. The spare milliseconds are dropped, and an hour or
        // more gets an hours field.
        FilePlayActivity a = play(wav("long.wav", 1, 3600999));
        assertEquals("01:00:00", text(a, R.id.duration_time));
        SeekBar bar = a.findViewById(R.id.progress_seekbar);
        bar.setProgress(3600000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(300);
        assertEquals("01:00:00", text(a, R.id.elapse_time));
    }

    @Test
    public void theEndShowsPlayAndPlayStartsAgain() throws Exception {
        FilePlayActivity a = play(wav("memo.wav", 1, 3000));
        // Idling 4000 ms runs past the 3000 ms end, so completion has fired.
        idle(4000);
        assertFalse(player(a).isPlaying());
        assertEquals(R.drawable.btn_play, icon(a));
        // The bar is left at the full duration rather than reset.
        assertEquals(3000, ((SeekBar) a.findViewById(R.id.progress_seekbar)).getProgress());
        assertTrue(a.paused);
        a.findViewById(R.id.btn_play_pause).performClick();
        assertTrue(player(a).isPlaying());
        // Play after completion restarts from 0, not from the end.
        assertEquals(0, player(a).getCurrentPosition());
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        File f = wav("memo.wav", 1, 3000);
        FilePlayActivity a = play(f);
        a.findViewById(R.id.image_upload).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.common_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + f.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void detailsDialogDescribesTheFile() throws Exception {
        // 2 seconds of samples make 32000 data bytes plus the 44-byte header, the 32044 expected
        // below; 65000 ms shows as 01:05.
        File f = wav("memo.wav", 2, 65000);
        FilePlayActivity a = play(f);
        a.findViewById(R.id.image_detail).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.dialog_detail_name)).getText().toString().endsWith(": memo.wav"));
        assertTrue(((TextView) d.findViewById(R.id.dialog_detail_location)).getText().toString()
                .endsWith(f.getAbsolutePath()));
        assertTrue(((TextView) d.findViewById(R.id.dialog_detail_size)).getText().toString()
                .endsWith(MainActivity.formatSize(32044)));
        assertTrue(((TextView) d.findViewById(R.id.dialog_detail_duration)).getText().toString().endsWith("01:05"));
        assertFalse(((TextView) d.findViewById(R.id.note_location)).getText().toString().isEmpty());
    }

    @Test
    public void cutOpensTheTrimScreenOnTheFileThenPlaysTheResult() throws Exception {
        File f = wav("memo.wav", 4, 4000);
        FilePlayActivity a = play(f);
        // Opening the trim screen pauses playback and switches to the play icon.
        a.findViewById(R.id.image_split).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RingdroidEditActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is the one the result below is delivered for.
        assertEquals(1, started.requestCode);
        assertEquals(f.getAbsolutePath(), started.intent.getStringExtra("pathAudio"));
        assertFalse(player(a).isPlaying());
        assertEquals(R.drawable.btn_play, icon(a));

        // The trimmed file gets a duration of 2000 ms, so the reload can be told apart from the
        // 4000 ms source.
        File cut = wav("memo_cut.wav", 2, 2000);
        // RESULT_OK with the new path in the result extra makes the activity load and play that
        // file.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", cut.getAbsolutePath()));
        assertEquals("memo_cut.wav", text(a, R.id.tv_title));
        assertPlaying(a, cut);
        assertEquals("00:02", text(a, R.id.duration_time));
    }

    /** Keeps the last Visualizer that was handed a capture listener. */
    @Implements(Visualizer.class)
    public static class LastVisualizer extends ShadowVisualizer {
        /**
         * Static so the test can reach the instance created inside the activity; it is set only
         * while this shadow is registered through Config.
         */
        static LastVisualizer last;

        @Implementation
        @Override
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate, boolean waveform,
                                             boolean fft) {
            // Kept before delegating, so the stored shadow is the one that will deliver captures
            // to the activity's listener.
            last = this;
            return super.setDataCaptureListener(listener, rate, waveform, fft);
        }
    }

    @Test
    @Config(shadows = LastVisualizer.class)
    public void theVisualizerDrawsTheWaveformWhilePlaying() throws Exception {
        FilePlayActivity a = play(wav("memo.wav", 1, 10000));
        View view = a.findViewById(R.id.k_visualizerView);
        // Nothing is drawn in orange before any capture.
        assertEquals(0, orangeLines(view));
        ShadowVisualizer shadow = LastVisualizer.last;
        shadow.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] bytes) {
                for (int i = 0; i < bytes.length; i++) {
                    // A sine around 128 with amplitude 100 gives a varying waveform that stays
                    // within 28 to 228 before the byte cast.
                    bytes[i] = (byte) (128 + 100 * Math.sin(i / 20.0));
                }
                return Visualizer.SUCCESS;
            }
        });
        // Delivers the waveform to the capture listener the activity registered.
        shadow.triggerDataCapture();
        // one bar per captured sample, in the orange fill
        assertEquals(1024, orangeLines(view));
    }

    private static int orangeLines(View view) {
        // Each call measures and lays out the view at 200 by 100 and draws it to a fresh canvas,
        // so only lines from this draw are counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int n = 0;
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            // Counts only lines whose paint is rgb(255, 85, 0); lines in any other colour are
            // ignored.
            n += drawn.getDrawnLine(i).paint.getColor() == Color.rgb(255, 85, 0) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tabsPauseAndOpenTheRecorderTheListAndSettings() throws Exception {
        FilePlayActivity a = play(wav("memo.wav", 1, 10000));
        int[] tabs = {R.id.tab_record, R.id.tab_file_list, R.id.tab_setting};
        Class<?>[] screens = {MainActivity.class, ListFileActivity.class, SettingActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            // Restarted each round because the previous tab click paused it, so every tab is shown
            // to pause playback.
            player(a).start();
            a.findViewById(tabs[i]).performClick();
            assertFalse(player(a).isPlaying());
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // Each click started exactly one activity, and nothing else is queued.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
