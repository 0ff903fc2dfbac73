/*
 * Exercises the recordings list reached from the launcher's list button. setUp writes four audio
 * files with chosen sizes, modification days and registered durations, plus one text file. Tests
 * then open ListFileActivity from the started intent and read rows after a measure and layout
 * pass. openList must come first. names and row lay the list out again on each call, so they
 * reflect its current state. pick goes from a row to its options dialog to the dialog an option
 * opens. Tests cover sorting and its persistence, search, rename, deletion, sharing, details,
 * moving to a card and the trim screen.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selvovio.voicerecorder.audiorecorder.free.TestDevice.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.recorder.ringdroid.RingdroidEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recordings list, opened from the launcher activity's list button. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {
    // Each key orders the four recordings differently (and never as another key reversed).
    private static final String[] NAMES = {"alpha.wav", "bravo.mp3", "charlie.wav", "delta.mp3"};
    /**
     * Sizes in bytes. Together they make 100000, the total the list shows, which leaves out the
     * 100-byte notes.txt.
     */
    private static final int[] SIZES = {10000, 30000, 20000, 40000};
    /**
     * Days after BASE for each file's modification time; by date the order is bravo, delta, alpha,
     * charlie.
     */
    private static final int[] DAYS = {3, 1, 4, 2};
    /**
     * Durations in seconds. Charlie's 3600 checks hour formatting, and by duration the order is
     * delta, bravo, alpha, charlie.
     */
    private static final int[] SECONDS = {30, 20, 3600, 10};
    /**
     * Base timestamp in milliseconds that the modification days are added to.
     */
    private static final long BASE = 1700000000000L;

    private Application app;
    private MainActivity main;
    private ListFileActivity list;
    private ActivityController<ListFileActivity> listController;
    private File saveDir;

    @Before
    public void setUp() throws Exception {
        app = TestDevice.start();
        // Built here so each test can open the list from its button.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static card path is cleared, so the move-to-card option starts hidden.
        RecorderService.pathExtSDCard = null;
        // AsyncTask work runs inline, so list loading finishes before assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        saveDir = new File(SoundRecorderPreferenceActivity.getChangSavePath(app));
        saveDir.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            File f = put(saveDir, NAMES[i], SIZES[i]);
            // One day is 86400000 ms, so day 4 sets a time four days after BASE.
            f.setLastModified(BASE + DAYS[i] * 86400000L);
            // Only these four get durations from the shadow retriever; notes.txt and files added
            // later have none.
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(SECONDS[i] * 1000));
        }
        // A non-audio file in the same folder; the list count of 4 shows it is left out.
        put(saveDir, "notes.txt", 100);
    }

    private static File put(File dir, String name, int size) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Zero-filled content, since only the size matters.
            out.write(new byte[size]);
        }
        return f;
    }

    private void openList() {
        main.findViewById(R.id.img_list_file).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Confirms the button starts the list before the list is built from that intent.
        assertEquals(ListFileActivity.class.getName(), next.getComponent().getClassName());
        listController = Robolectric.buildActivity(ListFileActivity.class, next).setup();
        list = listController.get();
    }

    private ListView shown() {
        idle();
        ListView lv = list.findViewById(R.id.listview_file);
        // Without layout the ListView has no child views. A height of 3000 px gives each row of
        // these short lists a child.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 3000);
        return lv;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        // Rows are read in screen order, so the result follows the current sort and filter.
        ListView lv = shown();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            names.add(text(lv.getChildAt(i), R.id.tv_file_name));
        }
        return names;
    }

    private View row(String name) {
        int pos = names().indexOf(name);
        assertTrue(name + " is listed", pos >= 0);
        // shown() lays the list out again, and the position from names() still points at the same
        // row.
        return shown().getChildAt(pos);
    }

    private Dialog options(String name) {
        row(name).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog pick(String name, int optionId) {
        options(name).findViewById(optionId).performClick();
        idle();
        // The latest dialog is the one the option opened, so the test can drive it directly.
        return ShadowDialog.getLatestDialog();
    }

    private void click(int id) {
        list.findViewById(id).performClick();
        idle();
    }

    private Intent started() {
        return shadowOf(list).getNextStartedActivity();
    }

    private static List<String> reversed(String... names) {
        List<String> l = new ArrayList<>(Arrays.asList(names));
        java.util.Collections.reverse(l);
        return l;
    }

    @Test
    public void listShowsEachRecordingWithItsDetailsCountAndTotal() {
        openList();
        assertEquals(4, names().size());
        View row = row("charlie.wav");
        // 3600 s shows as 01:00:00 followed by s.
        assertEquals("01:00:00s", text(row, R.id.tv_total_time));
        assertEquals(MainActivity.formatSize(20000), text(row, R.id.tv_kb));
        // The date column matches java.sql.Date's text for the modification time, day 4 after
        // BASE.
        assertEquals(new java.sql.Date(BASE + 4 * 86400000L).toString(), text(row, R.id.tv_time));
        // A count of 4 and a total of 100000 bytes both leave out notes.txt.
        assertEquals(list.getString(R.string.list) + " (4)", text(list.getWindow().getDecorView(), R.id.total_files));
        assertEquals(list.getString(R.string.total_size) + " " + MainActivity.formatSize(100000),
                text(list.getWindow().getDecorView(), R.id.total_sizes));
    }

    @Test
    public void sortsByEachKeyBothWaysAndKeepsTheChoiceAfterReopening() {
        openList();
        int[] types = {R.id.layout_sort_by_date, R.id.layout_sort_by_name, R.id.layout_sort_by_duration,
                R.id.layout_sort_by_size};
        // Ascending orders for date, name, duration and size, in the order of types and matching
        // DAYS, the names, SECONDS and SIZES.
        String[][] ascending = {
                {"bravo.mp3", "delta.mp3", "alpha.wav", "charlie.wav"},
                {"alpha.wav", "bravo.mp3", "charlie.wav", "delta.mp3"},
                {"delta.mp3", "bravo.mp3", "alpha.wav", "charlie.wav"},
                {"alpha.wav", "charlie.wav", "bravo.mp3", "delta.mp3"}};
        for (int t = 0; t < types.length; t++) {
            // image_sort opens the panel, and choosing a type closes it; the ascending switch is
            // then clicked with the panel hidden.
            click(R.id.image_sort);
            assertEquals(View.VISIBLE, list.findViewById(R.id.layout_sort_option).getVisibility());
            click(types[t]);
            assertEquals(View.GONE, list.findViewById(R.id.layout_sort_option).getVisibility());
            click(R.id.layout_sort_ascending);
            assertEquals(Arrays.asList(ascending[t]), names());
            // tapping the active type reverses the order
            click(types[t]);
            assertEquals(reversed(ascending[t]), names());
            click(types[t]);
            assertEquals(Arrays.asList(ascending[t]), names());
        }
        // Ends on duration descending, the state checked after reopening.
        click(R.id.layout_sort_by_duration);
        click(R.id.layout_sort_descending);
        assertEquals(reversed(ascending[2]), names());

        // Full teardown clears the static instance, so reopening builds a new list that must
        // restore the choice itself.
        listController.pause().stop().destroy();
        assertNull(ListFileActivity.getInstance());
        openList();
        assertEquals(reversed(ascending[2]), names());
        // Only the active key's indicator is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.image_sort_by_duration).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.image_sort_by_date).getVisibility());
    }

    @Test
    public void durationSortKeepsRecordingsOfUnknownLengthInTheirOrder() throws Exception {
        // Two files with no registered duration.
        put(saveDir, "echo.wav", 500);
        put(saveDir, "foxtrot.wav", 600);
        openList();
        // Sorting the same way twice must leave the first row in place, so recordings of unknown
        // length are not swapped between sorts.
        list.fileAdapter.sortByDuration(true);
        String first = list.fileAdapter.getRecordingAt(0).getFile().getName();
        list.fileAdapter.sortByDuration(true);
        assertEquals(first, list.fileAdapter.getRecordingAt(0).getFile().getName());
    }

    @Test
    public void everyFolderIsListedPastAMissingOneWithTheLastRecordingSelected() throws Exception {
        // A second folder holding golf.wav, listed in preferences after a folder that does not
        // exist.
        File old = new File(saveDir.getParentFile(), "old");
        old.mkdirs();
        File golf = put(old, "golf.wav", 700);
        // path_recorder_old_1 points at a missing folder, which must not stop path_recorder_old_2
        // from being read.
        app.getSharedPreferences("location_recorder", 0).edit()
                .putString("path_recorder_old_1", new File(saveDir.getParentFile(), "gone").getPath())
                .putString("path_recorder_old_2", old.getPath()).commit();
        // Sort type 2 ascending gives name order here, as the expected list shows, so golf.wav
        // lands last.
        SoundRecorderPreferenceActivity.setSortType(app, 2);
        SoundRecorderPreferenceActivity.setSortAscending(app, true);
        // Marks golf.wav as the last recording, which the list selects: index 4 of five rows.
        RecorderService.setFilePath(golf.getPath());
        openList();
        assertEquals(Arrays.asList("alpha.wav", "bravo.mp3", "charlie.wav", "delta.mp3", "golf.wav"), names());
        assertEquals(4, list.fileAdapter.getSelectedPosition());
    }

    @Test
    public void keepScreenOnFollowsTheSettingWhenTheListReturns() {
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, true);
        openList();
        assertTrue((list.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        SoundRecorderPreferenceActivity.setKeepScreenOn(app, false);
        // Pause then resume reapplies the setting without recreating the activity.
        listController.pause().resume();
        assertEquals(0, list.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void searchNarrowsTheListAndClearingRestoresIt() {
        openList();
        EditText search = list.findViewById(R.id.edt_seach);
        // HA matches alpha and charlie regardless of case. The names are sorted before comparing
        // because row order depends on the sort in force.
        search.setText("HA");
        assertEquals(Arrays.asList("alpha.wav", "charlie.wav"), names().stream().sorted().toList());
        assertEquals(list.getString(R.string.list) + " (2)", text(list.getWindow().getDecorView(), R.id.total_files));
        search.setText("");
        assertEquals(4, names().size());
    }

    @Test
    public void renameRefusesABadOrTakenNameThenRenamesTheFile() {
        openList();
        Dialog rename = pick("alpha.wav", R.id.dialog_rename);
        EditText field = rename.findViewById(R.id.edt_file_name);
        // The field is prefilled with the name without its extension.
        assertEquals("alpha", field.getText().toString());

        // A slash is refused with a toast, and the dialog stays open.
        field.setText("bad/name");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals(list.getString(R.string.can_not_rename), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());

        // A name already taken by charlie.wav is refused, and alpha.wav stays.
        field.setText("charlie");
        rename.findViewById(R.id.btn_ok).performClick();
        assertTrue(rename.isShowing());
        assertTrue(new File(saveDir, "alpha.wav").exists());

        // An empty name must not create a file named only by its extension.
        field.setText("");
        rename.findViewById(R.id.btn_ok).performClick();
        assertTrue(rename.isShowing());
        assertTrue(new File(saveDir, "alpha.wav").exists());
        assertFalse(new File(saveDir, ".wav").exists());

        // A valid name keeps the .wav extension and closes the dialog.
        field.setText("echo");
        rename.findViewById(R.id.btn_ok).performClick();
        assertFalse(rename.isShowing());
        assertFalse(new File(saveDir, "alpha.wav").exists());
        assertTrue(new File(saveDir, "echo.wav").exists());
        assertTrue(names().contains("echo.wav"));
    }

    @Test
    public void deleteOneAsksFirstThenDeletes() {
        openList();
        // the last row is selected, and an earlier one is deleted
        row("bravo.mp3").findViewById(R.id.btn_listview_play).performClick();
        // The file stays on disk until OK is pressed in the confirmation.
        Dialog confirm = pick("alpha.wav", R.id.dialog_delete);
        assertEquals("alpha.wav", text(confirm.getWindow().getDecorView(), R.id.name_file));
        assertTrue(new File(saveDir, "alpha.wav").exists());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertFalse(new File(saveDir, "alpha.wav").exists());
        // bravo.mp3 moves from index 3 to 2, and the selection follows it.
        assertEquals(Arrays.asList("charlie.wav", "delta.mp3", "bravo.mp3"), names());
        assertEquals(2, list.fileAdapter.getSelectedPosition());
        assertEquals(list.getString(R.string.list) + " (3)", text(list.getWindow().getDecorView(), R.id.total_files));
    }

    @Test
    public void swipeMenuDeleteItemAsksThenDeletes() throws Exception {
        openList();
        SwipeMenuListView lv = list.findViewById(R.id.listview_file);
        // what the library does for a row: build its menu with the creator, then report the tapped item
        SwipeMenu menu = new SwipeMenu(list);
        ((SwipeMenuCreator) field(lv, "mMenuCreator")).create(menu);
        SwipeMenuListView.OnMenuItemClickListener listener =
                (SwipeMenuListView.OnMenuItemClickListener) field(lv, "mOnMenuItemClickListener");
        // Item 0 of the created menu is the delete action; the first argument is the row's index.
        listener.onMenuItemClick(names().indexOf("charlie.wav"), menu, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("charlie.wav", text(confirm.getWindow().getDecorView(), R.id.name_file));
        confirm.findViewById(R.id.btn_ok).performClick();
        assertFalse(new File(saveDir, "charlie.wav").exists());
        assertEquals(3, names().size());
    }

    private static Object field(Object o, String name) throws Exception {
        // Looked up on SwipeMenuListView, where the fields are declared, since getDeclaredField
        // does not search subclasses or supertypes.
        Field f = SwipeMenuListView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void selectSeveralAndDeleteThem() {
        openList();
        // Enters select mode with checkboxes; the bottom bar appears while the tabs stay visible.
        click(R.id.btn_delete_list);
        assertTrue(list.findViewById(R.id.layout_bottom_list).isShown());
        assertTrue(list.findViewById(R.id.tab_setting).isShown());
        assertEquals(View.VISIBLE, row("alpha.wav").findViewById(R.id.checkbox).getVisibility());
        // In select mode a row click checks it instead of opening options.
        row("alpha.wav").performClick();
        row("delta.mp3").performClick();
        click(R.id.btn_ok_list);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The title ends with the selected count, 2.
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.dialog_multi_title).endsWith(" 2"));
        confirm.findViewById(R.id.tv_ok).performClick();
        assertFalse(new File(saveDir, "alpha.wav").exists());
        assertFalse(new File(saveDir, "delta.mp3").exists());
        assertEquals(Arrays.asList("bravo.mp3", "charlie.wav"), names().stream().sorted().toList());
        assertTrue(list.findViewById(R.id.tab_setting).isShown());
    }

    @Test
    public void selectSeveralAndShareThemAndNoneSelectedShowsTheNotice() {
        openList();
        // Select mode entered through tv_select makes OK share rather than delete.
        click(R.id.tv_select);
        // OK with nothing chosen shows a notice and starts nothing.
        click(R.id.btn_ok_list);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_close).performClick();
        assertFalse(notice.isShowing());
        assertEquals(null, started());
        // Cancel leaves select mode; the tabs stay
        click(R.id.btn_cancel_list);
        assertFalse(list.findViewById(R.id.layout_bottom_list).isShown());
        assertTrue(list.findViewById(R.id.tab_setting).isShown());

        click(R.id.tv_select);

        row("bravo.mp3").performClick();
        row("charlie.wav").performClick();
        click(R.id.btn_ok_list);
        // Two checked rows give one ACTION_SEND_MULTIPLE intent with one URI each.
        Intent share = started();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        List<String> paths = new ArrayList<>();
        for (Uri u : streams) {
            paths.add(new File(u.getPath()).getName());
        }
        assertEquals(Arrays.asList("bravo.mp3", "charlie.wav"), paths.stream().sorted().toList());
    }

    @Test
    public void shareOneThroughTheChooser() {
        openList();
        pick("delta.mp3", R.id.dialog_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The wrapped send intent carries the file's path as its stream URI.
        assertEquals(new File(saveDir, "delta.mp3").getPath(),
                ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void detailsDialogShowsNameSizeLocationAndDuration() {
        openList();
        Dialog details = pick("alpha.wav", R.id.dialog_view_detail);
        View d = details.getWindow().getDecorView();
        assertTrue(text(d, R.id.dialog_detail_name).endsWith("alpha.wav"));
        assertTrue(text(d, R.id.dialog_detail_size).endsWith(MainActivity.formatSize(10000)));
        assertTrue(text(d, R.id.dialog_detail_location).endsWith(new File(saveDir, "alpha.wav").getPath()));
        // 30 s shows as 00:30.
        assertTrue(text(d, R.id.dialog_detail_duration).endsWith("00:30"));
    }

    @Test
    public void moveToSdCardOnlyWhereThereIsOneAndTheFileIsNotOnIt() {
        openList();
        // With no card path, the move option is hidden.
        assertEquals(View.GONE, options("alpha.wav").findViewById(R.id.dialog_view_remove).getVisibility());
        // Finished, so the next openList builds a list with the card path set.
        list.finish();

        File sd = new File(saveDir.getParentFile(), "extSdCard");
        sd.mkdirs();
        // An existing card folder, set before the list opens.
        RecorderService.pathExtSDCard = sd.getPath();
        openList();
        Dialog opts = options("alpha.wav");
        assertEquals(View.VISIBLE, opts.findViewById(R.id.dialog_view_remove).getVisibility());
        opts.findViewById(R.id.dialog_view_remove).performClick();
        // Runs the move's queued work before the files are checked.
        idle();
        File moved = new File(sd, "alpha.wav");
        assertTrue(moved.exists());
        assertFalse(new File(saveDir, "alpha.wav").exists());
        Dialog done = ShadowDialog.getLatestDialog();
        // The notice names the new path on the card.
        assertTrue(text(done.getWindow().getDecorView(), R.id.text_notification).endsWith(moved.getPath()));
        done.findViewById(R.id.btn_close).performClick();
        // still listed, now from the card, where it is not offered again
        assertEquals(View.GONE, options("alpha.wav").findViewById(R.id.dialog_view_remove).getVisibility());

        // a card folder that cannot be made is a failure, even after a move that worked
        RecorderService.pathExtSDCard = new File(sd, "no/card").getPath();
        // bravo.mp3 stays in place, and a warning alert reports the failure.
        options("bravo.mp3").findViewById(R.id.dialog_view_remove).performClick();
        idle();
        assertTrue(new File(saveDir, "bravo.mp3").exists());
        assertEquals(list.getString(R.string.title_warning_file_exist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cutOpensTheTrimScreenOnTheFile() {
        openList();
        pick("bravo.mp3", R.id.dialog_cut);
        Intent cut = started();
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        // pathAudio carries the file's path to the trim screen.
        assertEquals(new File(saveDir, "bravo.mp3").getPath(), cut.getStringExtra("pathAudio"));
    }

    @Test
    public void settingTabOpensTheSettings() {
        openList();
        click(R.id.tab_setting);
        // The setting tab starts SettingActivity.
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }
}
