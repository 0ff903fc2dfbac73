/*
 * Drives the settings, passcode, mic gain, recording folder, info and Home screens under
 * Robolectric, clicking views as a user would and checking what lands in preferences, window
 * flags, notifications and recorded files. setUp boots the device through TestDevice.start and
 * registers free space; tearDown resets RecorderService's static handler flag and gain and the
 * microphone source, so one test's microphone state cannot leak into the next. Most steps are a
 * click followed by idle(), because the app's reactions are posted to the main looper. The main
 * and recorded fields are set by settings() and record() and read later in the same test, so
 * record() needs settings() to have run first.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.treeview.TreeViewActivity;
import com.selvovio.voicerecorder.audiorecorder.free.view.PasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import ar.almefen.recorder.wav.WAVRecordService;
import unnamed.HomeChildAdapter;

/** The settings, passcode, mic gain, folder, info and Home screens, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application returned by TestDevice.start, with the app's permissions granted and the
     * paced microphone installed.
     */
    private Application app;
    /**
     * External storage root; the folder test builds Music/Band under it and compares tree and
     * preference paths against it.
     */
    private File storage;
    /**
     * Set only by settings(); record() and the keep-notification test click this screen's record
     * button.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Must run before the stats below: TestDevice.start registers its own free-space figures,
        // and the calls that follow replace them for the external storage directory.
        app = TestDevice.start();
        storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // 500 of 1000 blocks free on external storage and the data directory, so free-space checks
        // before recording find room.
        ShadowStatFs.registerStats(storage, 1000, 500, 500);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
    }

    @After
    public void tearDown() {
        // RecorderService keeps these as statics, so a gain set in micGainIsSetAndRecorded would
        // otherwise carry into later tests.
        RecorderService.isHandler = false;
        RecorderService.dBGain = 0;
        ShadowAudioRecord.clearSource();
    }

    /** Records a moment from the main screen's record button; returns the header and first sample. */
    private ByteBuffer record(String ext) throws IOException {
        // The first click starts recording and the second stops it; idle() after each lets the
        // posted start and stop run.
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
        assertTrue(RecorderService.isRecording());
        // Each microphone read waits 20 ms, so 300 ms lets several buffers of samples reach the
        // file before it is stopped.
        TestDevice.sleep(300);
        idle();
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
        // Read after stopping, so the path is that of the file just finished.
        File file = new File(RecorderService.getFilePath());
        assertTrue(file.getName(), file.getName().endsWith(ext));
        // Kept for recordingFolderIsChosenInTheTree, which checks the folder the file landed in.
        recorded = file;
        // Little-endian because WAV header fields and samples are: offset 22 holds the channel
        // count, 24 the sample rate, and 44 starts the sample data in the usual 44-byte header.
        return ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The last file record() wrote; null until record() has run in this test.
     */
    private File recorded;

    /** Clicks view id on from and brings up the activity it started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // The click must start exactly one activity, since getNextStartedActivity pops the first
        // pending intent.
        from.findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the new screen sees the extras the clicked screen
        // sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private SettingActivity settings() {
        // Side effect: sets main, which later record() calls depend on.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return open(main, R.id.img_bar_settings, SettingActivity.class);
    }

    private static Dialog latestDialog() {
        // ShadowDialog keeps the most recently shown dialog, so this is the one the preceding
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Depth-first search in child order with a prefix match; returns the first hit or null.
     * Because it uses startsWith, "Music" would also match a label reading "Music files".
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the tree row whose text starts with text. */
    private static View clickRow(Activity activity, String text) {
        // Searched from the decor view, so any label in the window can match, not just rows of one
        // list.
        View row = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        View v = row;
        // Climbs from the label to the nearest ancestor with a click listener, since the label
        // itself may not take clicks.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
        return row;
    }

    @Test
    public void qualityAndFileTypeAreSavedShownAndRecorded() throws IOException {
        SettingActivity s = settings();
        // Checking a radio button saves at once: the preference reads below run with the dialog
        // still open and no confirm click.
        s.findViewById(R.id.layout_rec_quality).performClick();
        Dialog quality = latestDialog();
        ((RadioGroup) quality.findViewById(R.id.rad_group_chanel)).check(R.id.rad_button_chanel_stereo);
        ((RadioGroup) quality.findViewById(R.id.rad_group_frame_rate)).check(R.id.rad_button_frame_rate_16kHz);
        assertEquals(AudioFormat.CHANNEL_IN_STEREO, SoundRecorderPreferenceActivity.getMode(s));
        assertEquals(16000, SoundRecorderPreferenceActivity.kGetSampleRate(s));
        assertEquals(SoundRecorderPreferenceActivity.showQuality(s), s.qualityText.getText().toString());
        // With 16 kHz chosen, the quality text begins with the rate shown as "16.0 kHz".
        assertTrue(s.qualityText.getText().toString().startsWith("16.0 kHz"));

        s.findViewById(R.id.layout_file_type).performClick();
        Dialog type = latestDialog();
        ((RadioGroup) type.findViewById(R.id.rad_group_file_type)).check(R.id.rad_button_file_type_wav);
        idle();
        assertTrue(SoundRecorderPreferenceActivity.getIsWav(s));
        assertFalse(type.isShowing());
        // The file type icon is compared by the drawable resource it was created from.
        assertEquals(R.drawable.ic_type_wav, shadowOf(s.fileTypeImage.getDrawable()).getCreatedFromResId());

        // Reopened, the dialogs show the saved choices.
        s.findViewById(R.id.layout_rec_quality).performClick();
        // The dialog is reopened and must check the stereo button from saved preferences.
        assertEquals(R.id.rad_button_chanel_stereo,
                ((RadioGroup) latestDialog().findViewById(R.id.rad_group_chanel)).getCheckedRadioButtonId());

        // The next recording is a 16 kHz stereo WAV file.
        ByteBuffer wav = record(".wav");
        // Offset 22 is the channel count (2 for stereo) and offset 24 the sample rate, 16000.
        assertEquals(2, wav.getShort(22));
        assertEquals(16000, wav.getInt(24));
    }

    @Test
    public void fileTypeIsNotOfferedWhileRecording() {
        SettingActivity s = settings();
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
        assertTrue(RecorderService.isRecording());
        // Taken before the click, so an unchanged latest dialog shows no file type dialog was
        // opened while recording.
        Dialog before = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.layout_file_type).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Stops the recording started above so the service is idle when the test ends.
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
    }

    @Test
    public void keepScreenOnAndKeepNotificationAreSavedAndApplied() {
        SettingActivity s = settings();
        // Each row click flips its toggle and saves it; both start off, so one click each turns
        // them on.
        s.findViewById(R.id.layout_keep_screen_on).performClick();
        s.findViewById(R.id.layout_keep_notificaction).performClick();
        assertTrue(SoundRecorderPreferenceActivity.getKeepScreenOn(s));
        assertTrue(SoundRecorderPreferenceActivity.getKeepNotification(s));

        // A fresh instance reads the saved preferences, proving the toggles and flag come from
        // storage rather than the old view state.
        ActivityController<SettingActivity> shown = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity again = shown.get();
        assertTrue(((ToggleButton) again.findViewById(R.id.toggle_keep_screen_on)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggle_keep_notification)).isChecked());
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // turned off, it is cleared when the screen shows again
        again.findViewById(R.id.layout_keep_screen_on).performClick();
        // The window flag is applied when the screen resumes, so pause and resume are needed to
        // see it cleared.
        shown.pause().resume();
        assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With the notification kept, the WAV service posts none of its own.
        Intent start = new Intent(app, WAVRecordService.class).putExtra("action", 1).putExtra("chanel", 16)
                .putExtra("sample_rate", 44100).putExtra("file_name", new File(storage, "kept").getPath());
        // Built directly with create() and startCommand, because Robolectric does not run a
        // started service by itself.
        ServiceController<WAVRecordService> service = Robolectric.buildService(WAVRecordService.class, start).create();
        service.startCommand(0, 1);
        // Lets the paced microphone deliver a few reads before the stop command (action 2) is
        // sent.
        TestDevice.sleep(200);
        service.withIntent(new Intent(start).putExtra("action", 2)).startCommand(0, 2);
        idle();
        assertFalse(RecorderService.isRecording());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With keep notification on, the WAV service leaves no notification under this id.
        assertNull(shadowOf(nm).getNotification(62343238));

        // A recording from the main screen leaves its notice after it stops.
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
        // The record click only asks for RecorderService; the test builds it from that
        // started-service intent and runs its start command so it posts its notification.
        Robolectric.buildService(RecorderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertNotNull(shadowOf(nm).getNotification(62343238));
        TestDevice.sleep(300);
        main.findViewById(R.id.btn_record_start).performClick();
        idle();
        assertFalse(RecorderService.isRecording());
        // The notification stays after recording stops because keep notification is on.
        assertNotNull(shadowOf(nm).getNotification(62343238));

        // Turned off again by the toggle itself.
        again.keepNotificationToggle.performClick();
        assertFalse(SoundRecorderPreferenceActivity.getKeepNotification(s));
    }

    /** Types code into the passcode screen and lets it submit. */
    private static void enter(EditPassCodeActivity p, String code) {
        ((PasswordView) p.findViewById(R.id.password_view)).setText(code);
        idle();
    }

    /**
     * Checks the action extra the settings screen chose; EditPassCodeActivity behaves differently
     * per action.
     */
    private EditPassCodeActivity nextPassCode(SettingActivity s, String action) {
        idle();
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(action, intent.getStringExtra("action"));
        return Robolectric.buildActivity(EditPassCodeActivity.class, intent).setup().get();
    }

    @Test
    public void passCodeIsCreatedChangedAndTurnedOff() {
        SettingActivity s = settings();
        // The change row stays hidden until a passcode exists.
        assertEquals(View.GONE, s.findViewById(R.id.layout_change_passcode).getVisibility());
        s.findViewById(R.id.layout_enable_passcode).performClick();
        EditPassCodeActivity p = nextPassCode(s, "passcode_action_create_new");
        // Creation takes the code twice: first entry, then confirmation; a match finishes the
        // screen.
        enter(p, "1234");
        enter(p, "1234");
        assertTrue(p.isFinishing());
        assertTrue(SoundRecorderPreferenceActivity.getPassEnable(s));

        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_change_passcode).getVisibility());
        s.findViewById(R.id.layout_change_passcode).performClick();
        p = nextPassCode(s, "passcode_action_change");
        // A wrong current code shows the pass_wrong toast and keeps the screen open for another
        // try.
        enter(p, "9999");
        assertEquals(p.getString(R.string.pass_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // Change flow: the current code, then the new code twice.
        enter(p, "1234");
        enter(p, "5678");
        enter(p, "5678");
        assertTrue(p.isFinishing());

        // With a passcode set, the enable row now starts the destroy action instead of create.
        s.findViewById(R.id.layout_enable_passcode).performClick();
        p = nextPassCode(s, "passcode_action_destroy");
        // 1234 was replaced by 5678, so the old code no longer turns the passcode off.
        enter(p, "1234");
        assertFalse(p.isFinishing());
        enter(p, "5678");
        assertTrue(p.isFinishing());
        assertFalse(SoundRecorderPreferenceActivity.getPassEnable(s));
    }

    @Test
    public void passCodeTooLongOrUnconfirmedIsRefused() {
        Intent intent = new Intent(app, EditPassCodeActivity.class).putExtra("action", "passcode_action_create_new");
        EditPassCodeActivity p = Robolectric.buildActivity(EditPassCodeActivity.class, intent).setup().get();
        // Second entry 4321 does not match 1234, so the pass_not_match toast shows and the screen
        // stays.
        enter(p, "1234");
        enter(p, "4321");
        assertEquals(p.getString(R.string.pass_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // Six digits are refused with the too_long_pass toast.
        enter(p, "123456");
        assertEquals(p.getString(R.string.too_long_pass), ShadowToast.getTextOfLatestToast());
        // The first entry survives both refusals: a single matching 1234 completes creation and is
        // saved.
        enter(p, "1234");
        assertTrue(p.isFinishing());
        assertEquals("1234", SoundRecorderPreferenceActivity.getPassCode(app));
    }

    @Test
    public void micGainIsSetAndRecorded() throws IOException {
        MicroAudjustActivity m = open(settings(), R.id.layout_micro_audjust, MicroAudjustActivity.class);
        SeekBar bar = (SeekBar) m.findViewById(R.id.progress_seekbar_micro_audjust);
        ((RadioGroup) m.findViewById(R.id.rad_group_micro_audjust)).check(R.id.rad_button_handle);
        assertTrue(bar.isEnabled());
        bar.setProgress(6);
        assertTrue(RecorderService.isHandler);
        assertEquals(6, RecorderService.dBGain);
        // Forces WAV so a sample can be read raw at offset 46. With phase 1 the microphone gives
        // 100 per sample, and 6 dB of gain (10^(6/20) ≈ 2) makes the 200 checked next.
        SoundRecorderPreferenceActivity.setIsWav(m, 1);
        // the second sample: the first is the microphone's FIRST
        assertEquals(200, record(".wav").getShort(46));
        ((RadioGroup) m.findViewById(R.id.rad_group_micro_audjust)).check(R.id.rad_button_auto);
        // Switching back to auto clears the gain to 0 and leaves a scale of 1.0.
        assertEquals(0, RecorderService.dBGain);
        assertEquals(1.0f, SoundRecorderPreferenceActivity.getScale(m), 0f);
        m.findViewById(R.id.layout_back_micro_audjust).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void recordingFolderIsChosenInTheTree() throws IOException {
        // Gives Music a subfolder so the tree shows it as a folder that can be opened.
        new File(storage, "Music/Band").mkdirs();
        SettingActivity s = settings();
        String oldPath = SoundRecorderPreferenceActivity.getChangSavePath(s);
        s.findViewById(R.id.location_recording).performClick();
        // The location row starts the tree for a result, so the result is delivered by hand below.
        Intent treeIntent = shadowOf(s).getNextStartedActivityForResult().intent;
        TreeViewActivity tree = Robolectric.buildActivity(TreeViewActivity.class, treeIntent).setup().get();

        // Opening the storage row first reveals its top-level folders, including Music.
        clickRow(tree, tree.getString(R.string.internal_storage));
        clickRow(tree, "Music");
        assertEquals(storage + "/Music", ((TextView) tree.findViewById(R.id.status_bar)).getText().toString());
        // A folder added in the tree has its own path.
        View row = findText(tree.getWindow().getDecorView(), "Music");
        // Climbs from the Music label to the row view that holds that row's add-folder button.
        while (row.findViewById(R.id.btn_addFolder) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_addFolder).performClick();
        clickRow(tree, "New Folder");
        String chosen = storage + "/Music/New Folder";
        assertEquals(chosen, ((TextView) tree.findViewById(R.id.status_bar)).getText().toString());

        tree.findViewById(R.id.btn_ok_folder).performClick();
        // OK shows a dialog; only its close button finishes the tree.
        latestDialog().findViewById(R.id.btn_close).performClick();
        assertTrue(tree.isFinishing());
        // Hands the tree's result intent back to the settings screen as Android would.
        shadowOf(s).receiveResult(treeIntent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());

        // The saved path is the chosen folder plus the app's file_path subfolder, which is created
        // on disk.
        String expected = chosen + "/" + s.getString(R.string.file_path);
        assertTrue(new File(expected).isDirectory());
        assertEquals(expected, SoundRecorderPreferenceActivity.getChangSavePath(s));
        assertEquals(expected, ((TextView) s.findViewById(R.id.location_path)).getText().toString());
        // The previous path is kept under path_recorder_old_1.
        assertEquals(oldPath, app.getSharedPreferences("location_recorder", 0).getString("path_recorder_old_1", ""));
        record("");
        assertEquals(new File(expected), recorded.getParentFile());
        ListFileActivity list = open(main, R.id.img_list_file, ListFileActivity.class);
        // The list shows the recording without its .mp3 extension, so the search strips it.
        assertNotNull(findText(list.getWindow().getDecorView(), recorded.getName().replace(".mp3", "")));

        // The default button gives the default folder back.
        s.findViewById(R.id.location_recording).performClick();
        treeIntent = shadowOf(s).getNextStartedActivityForResult().intent;
        tree = Robolectric.buildActivity(TreeViewActivity.class, treeIntent).setup().get();
        // The default folder button sets a result straight away, with no OK step.
        tree.findViewById(R.id.btn_defaul_folder).performClick();
        shadowOf(s).receiveResult(treeIntent, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
        assertEquals(SoundRecorderPreferenceActivity.getSavePath(s), SoundRecorderPreferenceActivity.getChangSavePath(s));
        // The folder chosen before is now kept under path_recorder_old_2.
        assertEquals(expected, app.getSharedPreferences("location_recorder", 0).getString("path_recorder_old_2", ""));
    }

    @Test
    public void infoScreenSendsItsIntents() {
        // A local screen that hides the main field; record() is not used here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity info = open(main, R.id.image_info, InfoActivity.class);
        // each row is labelled for what it does: a feedback mail, the store page
        assertNotNull(findText(info.findViewById(R.id.layout_rate_app), info.getString(R.string.res_feedback)));
        assertNotNull(findText(info.findViewById(R.id.layout_more_app), info.getString(R.string.res_rate_app)));
        int[] rows = {R.id.layout_rate_app, R.id.layout_more_app, R.id.layout_share_app, R.id.tv_feedback};
        Intent[] sent = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Each click must start exactly one activity, collected in row order.
            info.findViewById(rows[i]).performClick();
            sent[i] = shadowOf(info).getNextStartedActivity();
            assertNotNull(sent[i]);
        }
        // Feedback, share and the feedback text send a chooser; the real intent is in its
        // EXTRA_INTENT.
        Intent mail = sent[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(info.getString(R.string.title_mail), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_VIEW, sent[1].getAction());
        // The store page link ends with this app's package name as its id.
        assertTrue(sent[1].getDataString().endsWith("id=" + info.getPackageName()));
        Intent share = sent[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(info.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent feedback = sent[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());

        info.findViewById(R.id.image_close).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void homeShowsAndExpandsItsGroups() {
        Intent intent = new Intent(app, Home.class).putExtra("oldPath", storage + "/Recorders");
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) home.findViewById(R.id.lvExp);
        // Home has five groups.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        // Measure and layout make the list create its row views, which getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.lblListHeader)).getText().toString());

        // expandGroup returns true when the group was not already open.
        assertTrue(list.expandGroup(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After the first header, its expanded child is a nested expandable list with its own
        // adapter.
        View child = list.getChildAt(1);
        assertTrue(child instanceof Home.CustExpListview);
        assertTrue(((ExpandableListView) child).getExpandableListAdapter() instanceof HomeChildAdapter);

        // a folder that cannot be listed still opens
        intent = new Intent(app, Home.class).putExtra("oldPath", storage + "/gone/Recorders");
        // A missing folder must not make Home finish.
        assertFalse(Robolectric.buildActivity(Home.class, intent).setup().get().isFinishing());
    }
}
