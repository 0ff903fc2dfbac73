/*
 * Drives MainActivity's recording screen through its buttons, dialogs, popups and lifecycle under
 * Robolectric, with TestDevice's simulated microphone and waitMs letting time pass. Each test
 * builds a fresh activity through launch(), which keeps the controller so lifecycle steps can be
 * replayed. record() and stop() wrap the record button's two taps, and stop() returns the rename
 * dialog that the second tap shows. Recording state is static in RecorderService and MainActivity
 * holds a static update timer, so tearDown stops any recording still running, cancels the timer
 * and clears the audio source.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.idle;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.waitMs;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The main recording screen, driven from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Free bytes that the shadowed storage reports: TestDevice's free block count times
     * ShadowStatFs's block size, cast to long first so the product cannot overflow int.
     */
    private static final long FREE = (long) TestDevice.FREE_BLOCKS * ShadowStatFs.BLOCK_SIZE;

    private Application app;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = TestDevice.start();
    }

    @After
    public void tearDown() {
        // A recording left running by a failed test is stopped and the UI reset, so static
        // recorder state does not reach the next test.
        if (main != null && RecorderService.isRecording()) {
            main.stopRecording();
            main.resetRecordingUi();
        }
        // The update timer is static and would keep ticking into later tests unless cancelled.
        if (MainActivity.getUpdateTimer() != null) {
            MainActivity.getUpdateTimer().cancel();
        }
        ShadowAudioRecord.clearSource();
    }

    private MainActivity launch() {
        // The controller is kept so tests can pause, stop, destroy or resume this same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        return main;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Taps record, confirms recording began, lets ms pass and returns the file being written.
     */
    private File record(long ms) {
        click(R.id.btn_record_start);
        assertTrue(RecorderService.isRecording());
        waitMs(ms);
        return new File(RecorderService.getFilePath());
    }

    /** Stops with the second tap and returns the rename dialog it offers. */
    private Dialog stop() {
        // The second tap on the same button stops recording.
        click(R.id.btn_record_start);
        assertFalse(RecorderService.isRecording());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void recordingMovesTheClockTheFileSizeAndTheBlinkingTab() {
        launch();
        click(R.id.btn_record_start);
        assertTrue(RecorderService.isRecording());
        // The clock resets to 00:00 at the start of recording.
        assertEquals("00:00", text(R.id.tv_elapse_time));
        assertTrue(main.findViewById(R.id.btn_pause_record).isEnabled());
        int blink = main.blinkCounter;
        waitMs(2300);
        // After 2300 ms the regex accepts 00:01 to 00:03, leaving slack for tick timing.
        assertTrue(text(R.id.tv_elapse_time), text(R.id.tv_elapse_time).matches("00:0[1-3]"));
        File file = new File(RecorderService.getFilePath());
        assertTrue(file.length() > 0);
        // The size text is a non-zero number with B, KB or MB, e.g. "1.5 KB".
        assertTrue(text(R.id.tv_record_file_size), text(R.id.tv_record_file_size).matches("[1-9][0-9.]* [KM]?B"));
        // blinkCounter rises at least 4 times in those 2300 ms.
        assertTrue(main.blinkCounter >= blink + 4);
        // the record tab steps through its four frames
        Set<Integer> frames = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            frames.add(shadowOf(main.findViewById(R.id.tab_record).getBackground()).getCreatedFromResId());
            waitMs(460);
        }
        // Four looks 460 ms apart must find at least 3 distinct backgrounds, all from the four
        // animation frames.
        assertTrue(frames.toString(), frames.size() >= 3 && Arrays.asList(R.drawable.ic_recording_an0,
                R.drawable.ic_recording_an1, R.drawable.ic_recording_an2, R.drawable.ic_recording_an3).containsAll(frames));
    }

    @Test
    public void stopOffersTheRenameWhichRefusesABadNameAndRenamesOnDisk() {
        // The save folder's name holds parentheses and a plus sign, so the rename runs in such a
        // folder.
        SoundRecorderPreferenceActivity.setChangSavePath(app, new File(app.getExternalFilesDir(null), "Takes (1)+").getPath());
        launch();
        record(1200);
        Dialog rename = stop();
        File recorded = new File(RecorderService.getFilePath());
        assertTrue(recorded.exists() && recorded.length() > 0);
        assertTrue(rename.isShowing());
        EditText name = rename.findViewById(R.id.edt_file_name);
        // ext includes the dot, e.g. ".mp3" or ".wav", taken from the last dot in the name.
        String ext = recorded.getName().substring(recorded.getName().lastIndexOf('.'));
        assertEquals(recorded.getName().replace(ext, ""), name.getText().toString());

        name.setText("take:1");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        // A name with ":" is refused with a toast; the dialog stays open and the file is
        // untouched.
        assertEquals(main.getString(R.string.can_not_rename), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertTrue(recorded.exists());

        name.setText("take 1");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        File renamed = new File(recorded.getParentFile(), "take 1" + ext);
        assertFalse(rename.isShowing());
        assertFalse(recorded.exists());
        assertTrue(renamed.exists());
        // A valid name renames the file on disk and updates the path RecorderService reports.
        assertEquals(renamed.getPath(), RecorderService.getFilePath());
    }

    @Test
    public void playOpensThePlayerOnTheLastRecording() {
        launch();
        record(800);
        stop().dismiss();
        assertTrue(main.findViewById(R.id.btn_play_current_record).isEnabled());
        click(R.id.btn_play_current_record);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FilePlayActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the last recording's path in extra_string_file_path.
        assertEquals(RecorderService.getFilePath(), next.getStringExtra("extra_string_file_path"));
    }

    @Test
    public void renameKeepsAnUnchangedNameAndWarnsOnATakenOne() throws Exception {
        launch();
        record(800);
        Dialog rename = stop();
        File recorded = new File(RecorderService.getFilePath());
        String ext = recorded.getName().substring(recorded.getName().lastIndexOf('.'));
        File taken = new File(recorded.getParentFile(), "taken" + ext);
        // A file already holding the target name makes the rename collide.
        assertTrue(taken.createNewFile());
        EditText name = rename.findViewById(R.id.edt_file_name);
        name.setText("taken");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        // A taken name shows a warning alert; the dialog stays and the recording keeps its name.
        assertEquals(main.getString(R.string.title_warning_file_exist),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(recorded.exists() && rename.isShowing());

        // Re-entering the unchanged name closes the dialog, keeps the file and shows the saved
        // toast.
        name.setText(recorded.getName().replace(ext, ""));
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(rename.isShowing());
        assertTrue(recorded.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(main.getString(R.string.file_was_saved)));
    }

    @Test
    public void aScreenReopenedWhileRecordingShowsItAndStopsIt() {
        launch();
        record(500);
        MainActivity first = main;
        // The first screen is destroyed while recording goes on in the background.
        controller.pause().stop().destroy();
        launch();
        assertTrue(main.findViewById(R.id.btn_pause_record).isEnabled());
        // The new screen picks up the running recording: pause is enabled and record shows the
        // stop image.
        assertEquals(R.drawable.btn_stop_recorder,
                shadowOf(main.findViewById(R.id.btn_record_start).getBackground()).getCreatedFromResId());
        File file = new File(RecorderService.getFilePath());
        stop();
        long size = file.length();
        waitMs(300);
        // After stop from the new screen, the file no longer grows.
        assertEquals(size, file.length());
        assertTrue(first != main);
        // the destroyed screen no longer hears the recorder's broadcasts
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.android.misoundrecorder.broadcast").putExtra("is_imcoming_call", true));
        idle();
        // The first screen's pause button is still enabled, so the destroyed screen did not react
        // to the incoming-call broadcast.
        assertTrue(first.findViewById(R.id.btn_pause_record).isEnabled());
        // Resets the first screen's UI by hand, since it never got the broadcast that would do so.
        first.resetRecordingUi();
    }

    @Test
    public void playingAVanishedRecordingWarnsAndIdlesTheControls() {
        launch();
        File file = record(500);
        stop().dismiss();
        // Deleting the file after stop tests play on a recording that no longer exists.
        assertTrue(file.delete());
        click(R.id.btn_play_current_record);
        assertEquals(main.getString(R.string.msg_file_loading_error), ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.btn_play_current_record).isEnabled());
        // No activity starts; the play button is disabled and an error toast is shown.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storageInfoDialogShowsQualityFreeSpaceAndTimeLeft() {
        // WAV, 44.1 kHz mono: 88200 bytes a second
        SoundRecorderPreferenceActivity.setIsWav(app, 1);
        launch();
        click(R.id.btn_infomation);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.quality_infomation) + " 44.1 kHz - " + main.getString(R.string.quality_mono),
                text(d, R.id.txt_quality));
        assertTrue(text(d, R.id.txt_storage_remain).contains(UtilsFun.readableFileSize(FREE)));
        long seconds = FREE / 88200;
        String time = text(d, R.id.txt_time_remain);
        // The remaining time is FREE / 88200 seconds, split into hours, then minutes and seconds
        // each padded to two digits.
        assertTrue(time, time.contains(" " + seconds / 3600 + " " + main.getString(R.string.hour_infomation)));
        assertTrue(time, time.contains(String.format(" %02d %s", seconds / 60 % 60, main.getString(R.string.minutes_infomation))));
        assertTrue(time, time.contains(String.format(" %02d %s", seconds % 60, main.getString(R.string.seconds_infomation))));
    }

    @Test
    public void remainingLineShowsFreeSpaceOfTheSaveLocation() {
        // MP3 at 128 kbit/s: 16000 bytes a second, from the moment the screen opens
        launch();
        // 7:06:40 is 25600 s at 16000 bytes a second, so this fixed text matches only while FREE /
        // 16000 is 25600.
        assertEquals(main.getString(R.string.storage_infomation_remaining) + "~ " + UtilsFun.readableFileSize(FREE)
                + " (~ 7:06:40 s)", text(R.id.recoder_remain));
        SoundRecorderPreferenceActivity.setIsWav(app, 1);
        launch();
        // With WAV chosen, the time comes from caculateRemainWAV for the saved rate and channel
        // settings.
        assertEquals(main.getString(R.string.storage_infomation_remaining) + "~ " + UtilsFun.readableFileSize(FREE)
                + " (~ " + UtilsFun.caculateRemainWAV(app, FREE) + " s)", text(R.id.recoder_remain));
    }

    @Test
    public void keepScreenOnFollowsTheSetting() {
        launch();
        // The keep-screen-on flag is off by default.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, true);
        launch();
        assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, false);
        // Pause and resume re-read the setting, so turning it off clears the flag without
        // relaunching.
        controller.pause().resume();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void rateAndChannelPopupsSaveTheChoiceAndShowIt() {
        launch();
        MainActivity.showFrameRatePopup(main, main, new Point());
        View rates = main.ratePopup.getContentView();
        // The second rate choice saves 16000 Hz, shows "16 kHz" and closes the popup.
        rates.findViewById(R.id.rate_select_2).performClick();
        assertEquals(16000, SoundRecorderPreferenceActivity.kGetSampleRate(app));
        assertEquals("16 kHz", ((TextView) rates.findViewById(R.id.txt_frame_rate)).getText().toString());
        assertFalse(main.ratePopup.isShowing());
        MainActivity.showChannelPopup(main, main, new Point());
        View channels = main.channelPopup.getContentView();
        channels.findViewById(R.id.chanel_select_2).performClick();
        // The second channel choice saves mode 12 and shows "STEREO".
        assertEquals(12, SoundRecorderPreferenceActivity.getMode(app));
        assertEquals("STEREO", ((TextView) channels.findViewById(R.id.txt_chanel)).getText().toString());
    }

    @Test
    public void backShowsTheFeedbackDialogAndLaterLeaves() {
        launch();
        // Back does not finish at once; it shows a feedback dialog first.
        main.onBackPressed();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(main.isFinishing());
        d.findViewById(R.id.btn_later).performClick();
        assertFalse(d.isShowing());
        // "Later" closes the dialog and finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackDialogRatesOnFullStarsAndMailsOtherwise() {
        launch();
        main.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        // With the rating left as the dialog opened it, rate opens the store page for this
        // package.
        d.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        main.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rating_5_stars)).setRating(2);
        d.findViewById(R.id.btn_rate).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT; it is a SENDTO with the
        // title_mail subject.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(main.getString(R.string.title_mail), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
