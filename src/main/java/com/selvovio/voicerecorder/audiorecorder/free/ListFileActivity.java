/*
 * Shows the user's recordings in a swipeable list and lets them sort, search, share, rename,
 * delete or move them. onCreate builds one RecordingListAdapter from the current save directory,
 * up to three older save directories and the external SD card path. It sets that adapter on both
 * list views and wires every button to listener classes that take this activity. Those listeners
 * read and change its state through the public fields and the static accessors near the end. Sort
 * type and direction are not stored here: each sort reads them again from
 * SoundRecorderPreferenceActivity. A static reference to the most recently created screen is set
 * at the end of onCreate and cleared in onDestroy.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.newlife.mysdk.barcode.ScpMasterAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import android.support.v4.content.LocalBroadcastManager;
import unnamed.SearchTextWatcher;
import unnamed.SearchTouchListener;
import unnamed.SearchClickListener;
import unnamed.RecorderConstants;
import unnamed.RecordingListAdapter;
import unnamed.SwipeMenuItemClickListener;
import unnamed.FileListSwipeMenuCreator;

/**
 * Holds the views, dialogs and flags that the external listener classes need. For that reason
 * several fields are public, and private ones are exposed through static getters that take the
 * activity as an argument.
 */
@SuppressLint("ClickableViewAccessibility") public class ListFileActivity extends Activity {
    private SwipeMenuListView fileListView;
    private ListView selectListView;
    private EditText searchEditText;
    private ImageView searchIcon;
    private ImageView searchListButton;
    private LinearLayout sortLayout;
    public ImageView deleteButton;
    private LinearLayout deleteMultiLayout;
    /**
     * One adapter backs both fileListView and selectListView, so a recording's selected flag and
     * the list order are the same in both views.
     */
    public RecordingListAdapter fileAdapter;
    /**
     * Keeps the last dialog built by showWarningDialog so that other code can reach it after it is
     * shown.
     */
    public AlertDialog warningDialog;
    public TextView cancelButton;
    public ProgressDialog progressDialog;
    public boolean copySucceeded = false;
    private View.OnClickListener shareListener = new unnamed.ShareClickListener(this);
    public FrameLayout bottomFrame;
    public LinearLayout bottomLayout;
    public TextView okButton;
    private ImageView deleteIcon;
    private ImageView shareIcon;
    private ImageView backButton;
    private boolean deleteMode;
    private LinearLayout sortOptionLayout;
    private LinearLayout sortByDateLayout;
    private LinearLayout sortByNameLayout;
    private LinearLayout sortByDurationLayout;
    private LinearLayout sortBySizeLayout;
    private LinearLayout sortAscendingLayout;
    private LinearLayout sortDescendingLayout;
    private ImageView sortByDateIcon;
    private ImageView sortByNameIcon;
    private ImageView sortByDurationIcon;
    private ImageView sortBySizeIcon;
    private ImageView sortAscendingIcon;
    private ImageView sortDescendingIcon;
    private ImageView shareModeButton;
    /**
     * Index i holds the indicator for sort type i + 1: 0 date, 1 name, 2 duration, 3 size.
     * updateSortIndicator depends on this mapping.
     */
    private ImageView[] sortIcons = new ImageView[4];
    public boolean isBusy = false;
    private LinearLayout fileListTab;
    private LinearLayout settingTab;
    private TextView totalFilesText;
    private TextView totalSizeText;
    /**
     * Path of the recording whose options dialog was opened last, set by showFileOptionsDialog; it
     * stays set after the dialog closes.
     */
    public String currentPath;
    private SharedPreferences prefs;
    private String savePath;
    private View.OnClickListener cancelListener = new unnamed.CancelClickListener(this);
    /**
     * Set only at the end of onCreate, so it stays null until the first screen has finished
     * building its views and adapter.
     */
    private static ListFileActivity instance;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the window rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list_file);
        ScpMasterAd.showAdInDetail(this);
        // The status bar colour API exists only from Lollipop on, so older devices keep their
        // default colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(70, 47, 82));

        }
        this.fileListView = (SwipeMenuListView) this.findViewById(R.id.listview_file);
        this.selectListView = (ListView) this.findViewById(R.id.listview_file_select);
        this.searchEditText = (EditText) this.findViewById(R.id.edt_seach);
        this.searchIcon = (ImageView) this.findViewById(R.id.image_search);
        this.searchListButton = (ImageView) this.findViewById(R.id.btn_search_list);
        this.sortLayout = (LinearLayout) this.findViewById(R.id.image_sort);
        this.deleteMultiLayout = (LinearLayout) this.findViewById(R.id.img_delete_multi_file);
        this.backButton = (ImageView) this.findViewById(R.id.btn_back_list);
        // Created now but shown elsewhere; it is not cancelable, so it stays up until code
        // dismisses it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setTitle(R.string.progress_dialog_saving);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.layout_bottom_list);
        this.cancelButton = (TextView) this.findViewById(R.id.btn_cancel_list);
        this.okButton = (TextView) this.findViewById(R.id.btn_ok_list);
        this.bottomFrame = (FrameLayout) this.findViewById(R.id.layout_bottom);
        this.deleteButton = (ImageView) this.findViewById(R.id.btn_delete_list);
        this.backButton.setOnClickListener(new unnamed.ListFileBackListener(this));
        this.deleteButton.setOnClickListener(new unnamed.DeleteListClickListener(this));
        this.cancelButton.setOnClickListener(this.cancelListener);
        this.okButton.setOnClickListener(new unnamed.OkListClickListener(this));
        this.sortOptionLayout = (LinearLayout) this.findViewById(R.id.layout_sort_option);
        this.sortByDateLayout = (LinearLayout) this.findViewById(R.id.layout_sort_by_date);
        this.sortByNameLayout = (LinearLayout) this.findViewById(R.id.layout_sort_by_name);
        this.sortByDurationLayout = (LinearLayout) this.findViewById(R.id.layout_sort_by_duration);
        this.sortAscendingLayout = (LinearLayout) this.findViewById(R.id.layout_sort_ascending);
        this.sortDescendingLayout = (LinearLayout) this.findViewById(R.id.layout_sort_descending);
        this.sortBySizeLayout = (LinearLayout) this.findViewById(R.id.layout_sort_by_size);
        this.sortByDateIcon = ( ImageView) this.findViewById(R.id.image_sort_by_date);
        this.sortByNameIcon = ( ImageView) this.findViewById(R.id.image_sort_by_name);
        this.sortByDurationIcon = ( ImageView) this.findViewById(R.id.image_sort_by_duration);
        this.sortBySizeIcon = ( ImageView) this.findViewById(R.id.image_sort_by_size);
        this.sortAscendingIcon = ( ImageView) this.findViewById(R.id.image_sort_ascending);
        this.sortDescendingIcon = ( ImageView) this.findViewById(R.id.image_sort_descending);
        this.deleteIcon = ( ImageView) this.findViewById(R.id.img_delete);
        this.shareIcon = ( ImageView) this.findViewById(R.id.img_share);
        this.shareIcon.setOnClickListener(this.shareListener);
        // The order here fixes the type-to-icon mapping described at the sortIcons field.
        this.sortIcons[0] = this.sortByDateIcon;
        this.sortIcons[1] = this.sortByNameIcon;
        this.sortIcons[2] = this.sortByDurationIcon;
        this.sortIcons[3] = this.sortBySizeIcon;
        this.shareModeButton = ( ImageView) this.findViewById(R.id.tv_select);
        this.shareModeButton.setOnClickListener(new unnamed.SelectClickListener(this));
        this.fileListTab = (LinearLayout) this.findViewById(R.id.tab_file_list);
        this.settingTab = (LinearLayout) this.findViewById(R.id.tab_setting);
        this.totalFilesText = (TextView) this.findViewById(R.id.total_files);
        this.totalSizeText = (TextView) this.findViewById(R.id.total_sizes);
        this.fileListTab.setBackgroundColor(Color.parseColor("#ff0618"));
        // Needs sortAscendingIcon and sortDescendingIcon, which are looked up above. That lookup
        // must therefore come first or this call would hit null views.
        this.updateSortOrderIcon(SoundRecorderPreferenceActivity.getSortAscending(this));
        // Private preference file that holds the older save locations read just below.
        this.prefs = this.getSharedPreferences("location_recorder", Activity.MODE_PRIVATE);
        this.savePath = SoundRecorderPreferenceActivity.getChangSavePath(this.getApplicationContext());
        String oldPath1 = this.prefs.getString("path_recorder_old_1", null);
        String oldPath2 = this.prefs.getString("path_recorder_old_2", null);
        String oldPath3 = this.prefs.getString("path_recorder_old_3", null);
        String pathExtSDCard = RecorderService.pathExtSDCard;
        // Remove duplicate path if user change from old location to other location
        if (oldPath2 != null && oldPath2.equals(oldPath1))
            oldPath2 = null;
        // Example: old1 = "/a", old2 = "/a", old3 = "/b" leaves old1 = "/a", old2 = null, old3 =
        // "/b". Old paths are only compared after the earlier checks, so a third copy of "/a" is
        // also dropped.
        if (oldPath3 != null && oldPath3.equals(oldPath1))
            oldPath3 = null;
        if (oldPath3 != null && oldPath3.equals(oldPath2))
            oldPath3 = null;
        // When the SD card path equals an old path, the old entry is dropped and the SD card entry
        // is kept, so the directory is passed once as sdCardDir.
        if (pathExtSDCard != null && pathExtSDCard.equals(oldPath1))
            oldPath1 = null;
        if (pathExtSDCard != null && pathExtSDCard.equals(oldPath2))
            oldPath2 = null;
        if (pathExtSDCard != null && pathExtSDCard.equals(oldPath3))
            oldPath3 = null;
        // The current save path always wins, so after the checks below each distinct directory
        // reaches the adapter once and saveDir is never null; savePath must not be null here or
        // equals throws.
        if (savePath.equals(oldPath1))
            oldPath1 = null;
        if (savePath.equals(oldPath2))
            oldPath2 = null;
        if (savePath.equals(oldPath3))
            oldPath3 = null;
        if (savePath.equals(pathExtSDCard))
            pathExtSDCard = null;
        // Only saveDir is always built; each other directory stays null when its path was missing
        // or removed as a duplicate.
        File saveDir = new File(savePath);
        File oldDir1 = null;
        if (oldPath1 != null)
            oldDir1 = new File(oldPath1);
        File oldDir2 = null;
        if (oldPath2 != null)
            oldDir2 = new File(oldPath2);
        File oldDir3 = null;
        if (oldPath3 != null)
            oldDir3 = new File(oldPath3);
        File sdCardDir = null;
        if (pathExtSDCard != null)
            sdCardDir = new File(pathExtSDCard);
        // The adapter receives the media player obtained from MainActivity, so playback from this
        // list goes through that player.
        this.fileAdapter = new RecordingListAdapter(this, saveDir, oldDir1, oldDir2, oldDir3, sdCardDir, MainActivity.getMediaPlayer());
        this.selectListView.setAdapter(this.fileAdapter);
        this.fileListView.setAdapter(this.fileAdapter);
        // The created object is not stored; any effect of this line comes from its constructor,
        // which receives this activity.
        new FileListSwipeMenuCreator(this);
        // listen to swipe menu item clicks
        this.fileListView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEditText.setOnTouchListener(new SearchTouchListener(this));
        this.searchIcon.setOnClickListener(new SearchClickListener(this));
        this.sortLayout.setOnClickListener(new unnamed.ListFileToggleMenuListener(this));
        this.sortByDateLayout.setOnClickListener(new unnamed.ListFileSortByDateListener(this));
        this.sortByNameLayout.setOnClickListener(new unnamed.ListFileSortByNameListener(this));
        this.sortByDurationLayout.setOnClickListener(new unnamed.ListFileSortByDurationListener(this));
        this.sortBySizeLayout.setOnClickListener(new unnamed.ListFileSortBySizeListener(this));
        this.sortAscendingLayout.setOnClickListener(new unnamed.ListFileSortAscendingListener(this));
        this.sortDescendingLayout.setOnClickListener(new unnamed.ListFileSortDescendingListener(this));
        this.settingTab.setOnClickListener(new unnamed.SettingTabClickListener(this));
        this.deleteIcon.setOnClickListener(new unnamed.DeleteClickListener(this));
        this.fileListView.setOnTouchListener(new unnamed.FileListTouchListener(this));
        // Must follow the adapter creation because it reads the adapter's recordings.
        this.updateFileSummary(); // the total of item in file list, and size of them
        // Also sorts the adapter, so it has to run after the adapter is set on the list views; an
        // unknown saved type leaves every indicator hidden and the list unsorted.
        this.updateSortIndicator(SoundRecorderPreferenceActivity.getSortType(this));
        // Set last, so code that reads getInstance never sees a screen whose adapter is still
        // null.
        instance = this;
    }

    public static void onSelectModeToggled(boolean selectMode) {

    }

    /**
     * Its positive button uses WarningOkListener, which is given this activity;
     * createWarningDialog below uses a listener without it instead.
     */
    private void showWarningDialog(String message) {
        this.warningDialog = new AlertDialog.Builder(this).setTitle(this.getString(R.string.title_warning)).setMessage(message).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("Ok", new unnamed.WarningOkListener(this)).create();
        // show dialog
        this.warningDialog.show();
    }

    /* create warning dialog **/
    public static AlertDialog createWarningDialog(Context context, String title, String message) {
        // Static, so it works with any Context. It shows the dialog before returning it, so the
        // caller only needs the return value to dismiss it later.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(context.getString(android.R.string.ok), new unnamed.DismissListener()).create();
        // show dialog
        dialog.show();

        return dialog;
    }

    // delete a file at selected position
    private void showDeleteDialog(final int pos) {
        // Cleared first so a value left by an earlier delete or rename cannot leak into this one.
        isLastRecordedFile = false;
        try {
            String title = this.getResources().getString(R.string.delete_file_title);
            String message = this.getResources().getString(R.string.delete_file_message);
            // getRecordingAt with a bad position throws, and the catch below turns that into the
            // generic delete error dialog.
            final String path = this.fileAdapter.getRecordingAt(pos).getFile().getPath();
            String currentPath = RecorderService.getFilePath();

            // The comparison ignores case. When the chosen file is the one RecorderService last
            // reported, deleting is refused while recording is active. Otherwise the file is only
            // marked as the last recorded one.
            if (currentPath != null && path != null && currentPath.equalsIgnoreCase(path)) {
                if (RecorderService.isRecording()) {
                    message = this.getResources().getString(R.string.delete_warning_recording);
                    this.showWarningDialog(message);
                    return;
                } else {
                    isLastRecordedFile = true;
                }
            }

            if (path != null) {
                final File file = new File(path);
                // Copied into a final local so the listener keeps the value from this call, even
                // if the field changes before the user confirms.
                final boolean lastRecordedFile = isLastRecordedFile;
                String nameFile;
                // If the path has no "/", lastIndexOf gives -1 and substring(0) shows the whole
                // path as the name.
                int i = path.lastIndexOf("/");
                nameFile = path.substring(i + 1);
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_delete_a_file);
                TextView fileNameText = (TextView) dialog.findViewById(R.id.name_file);

                fileNameText.setText(nameFile);

                TextView tv_ok = (TextView) dialog.findViewById(R.id.btn_ok);
                TextView tv_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                // The actual deletion happens in DeleteConfirmListener when the user presses OK;
                // this method only builds and shows the confirmation.
                tv_ok.setOnClickListener(new unnamed.DeleteConfirmListener(this, path, pos, lastRecordedFile, dialog));
                tv_cancel.setOnClickListener(new unnamed.DeleteCancelListener(this, dialog));
                dialog.show();
            } else {
                message = this.getResources().getString(R.string.delete_file_no_file);
                this.showWarningDialog(message);
            }
        } catch (Exception e) {
            createWarningDialog(this, this.getResources().getString(R.string.title_warning), this.getResources().getString(R.string.error_to_delete_file));
            e.printStackTrace();
        }
    }

    // adjust sort type indicator
    private void updateSortIndicator(int type) {
        // Each pass hides icon i and then shows the icon for the type. After the fourth pass only
        // the matching icon is visible: type 3 ends with only sortIcons[2] shown, and a type
        // outside 1 to 4 leaves all four hidden.
        for (int i = 0; i < 4; i++) {
            this.sortIcons[i].setVisibility(View.INVISIBLE);
            if (type == 1) {
                this.sortIcons[0].setVisibility(View.VISIBLE);
            } else if (type == 2) {
                this.sortIcons[1].setVisibility(View.VISIBLE);
            } else if (type == 3) {
                this.sortIcons[2].setVisibility(View.VISIBLE);
            } else if (type == 4) {
                this.sortIcons[3].setVisibility(View.VISIBLE);
            }
        }
        // Re-sorts the list in the same step, so the indicator and the order always change
        // together.
        this.sortFiles(type);
    }

    // sort files by the given sort type
    public final void sortFiles(int sortType) {
        // The direction is read from preferences on each call, so a change to ascending or
        // descending takes effect on the next sort with no state kept here.
        if (sortType == 1) {
            this.fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(this));
        } else if (sortType == 2) {
            this.fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(this));
        } else if (sortType == 3) {
            this.fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(this));
        } else if (sortType == 4) {
            this.fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(this));
        }
    }

    // hide sort options
    public final void hideSortOptions() {
        // Called from onResume as well, so the sort menu is always closed when the screen comes
        // back.
        this.sortOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the number of recordings and their combined size. For example, files of 1000 and 2500
     * bytes give a count of 2 and 3500 bytes, which MainActivity.formatSize turns into text.
     * File.length returns 0 for a file that no longer exists, so such entries add nothing.
     */
    public final void updateFileSummary() {
        this.totalFilesText.setText(this.getString(R.string.list) + " (" + this.fileAdapter.getRecordings().size() + ")");
        long totalSize = 0;
        for (int i = 0; i < this.fileAdapter.getRecordings().size(); i++) {
            totalSize += this.fileAdapter.getRecordings().get(i).getFile().length();
        }
        this.totalSizeText.setText(this.getString(R.string.total_size) + " " + MainActivity.formatSize(totalSize));
    }

    public static int getMenuWidth(ListFileActivity activity, int count) {
        // The count argument is ignored and the width is always 90 dp in pixels; on a screen with
        // density 2.0 that is 180.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, activity.getResources().getDisplayMetrics());
    }

    // show options for itemin listview
    public final void showFileOptionsDialog(final int position) {
        // define dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_list_item_long_click);

        // move to SD card
        LinearLayout moveToSdItem = (LinearLayout) dialog.findViewById(R.id.dialog_view_remove);
        // Stored in the public field rather than a local; MoveToSdCardClickListener and
        // CutItemListener are built below with no position argument, unlike the other item
        // listeners.
        this.currentPath = this.fileAdapter.getRecordings().get(position).getFile().getPath();
        // False when there is no SD card path or the file lies under it already.
        boolean showMoveToSd = RecorderService.pathExtSDCard != null && !this.currentPath.contains(RecorderService.pathExtSDCard);

        // The listener is attached even when the item is hidden on the next lines; a hidden item
        // cannot be clicked, so it never fires then.
        moveToSdItem.setOnClickListener(new unnamed.MoveToSdCardClickListener(this, dialog));
        if (!showMoveToSd) {
            moveToSdItem.setVisibility(View.GONE);
        }

        // get link to dialog options
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        LinearLayout dialogRename = (LinearLayout) dialog.findViewById(R.id.dialog_rename);
        LinearLayout dialogDelete = (LinearLayout) dialog.findViewById(R.id.dialog_delete);

        // text filename
        dialogTitle.setText(this.fileAdapter.getRecordings().get(position).getFile().getName());

        // rename button
        dialogRename.setOnClickListener(new unnamed.RenameItemListener(this, position, dialog));

        // set delete listener
        dialogDelete.setOnClickListener(new unnamed.DeleteItemListener(this, position, dialog));

        // view file detail
        LinearLayout viewDetail = (LinearLayout) dialog.findViewById(R.id.dialog_view_detail);
        viewDetail.setOnClickListener(new unnamed.ViewDetailListener(this, dialog, position));

        // play item
        LinearLayout playItem = (LinearLayout) dialog.findViewById(R.id.dialog_play);
        playItem.setOnClickListener(new unnamed.PlayItemListener(this, dialog, position));

        // share file
        LinearLayout shareFile = (LinearLayout) dialog.findViewById(R.id.dialog_share);
        shareFile.setOnClickListener(new unnamed.ShareItemListener(this, position, dialog));

        // cut-trim file
        LinearLayout trimFile = (LinearLayout) dialog.findViewById(R.id.dialog_cut);
        trimFile.setOnClickListener(new unnamed.CutItemListener(this, dialog));
        // The check is case-sensitive, so the trim option is hidden for ".ogg" but still shown for
        // ".OGG".
        String ext = this.currentPath.substring(this.currentPath.lastIndexOf("."));
        if (ext.equals(".ogg")) {
            trimFile.setVisibility(View.GONE);
        }

        // show dialog
        try {
            // A failure to show the dialog is swallowed, so the user sees nothing and no error is
            // reported.
            dialog.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Exactly one of the two direction icons is visible after this call; the other is GONE rather
     * than INVISIBLE, so it takes up no space.
     */
    public final void updateSortOrderIcon(boolean ascending) {
        if (ascending) {
            this.sortAscendingIcon.setVisibility(View.VISIBLE);
            this.sortDescendingIcon.setVisibility(View.GONE);
        } else {
            this.sortAscendingIcon.setVisibility(View.GONE);
            this.sortDescendingIcon.setVisibility(View.VISIBLE);
        }
    }

    // width of the sort option menu: the longest option text plus padding
    public final int getSortOptionWidth() {
        // Labels of the sort menu; the longest by character count decides the width, and a tie
        // keeps the one listed first.
        String[] options = {this.getString(R.string.descending), this.getString(R.string.ascending),
                this.getString(R.string.sort_date), this.getString(R.string.sort_duration),
                this.getString(R.string.sort_name), this.getString(R.string.sort_size)};
        String longest = options[0];
        for (int i = 0; i < options.length; i++) {
            if (longest.length() < options[i].length()) {
                longest = options[i];
            }
        }
        // Example: 60 dp at density 3.0 is 180 px. It is added to the text width measured at a
        // plain TextView's default text size.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, this.getResources().getDisplayMetrics());
        TextView textView = new TextView(this);
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        return (int) (paint.measureText(longest, 0, longest.length()) + padding);
    }

    @Override
    protected void onResume() {
        // Closes a sort menu that was left open when the screen was paused.
        this.hideSortOptions();

        // Reapplied on every resume so a change to the keep-screen-on setting made elsewhere takes
        // effect when the user returns.
        if (SoundRecorderPreferenceActivity.getKeepScreenOn(this))
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A newer list screen may already have taken the static instance.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * Set by showDeleteDialog and showRenameDialog when the chosen file is the last recording and
     * recording has stopped; each of them copies it into a final local before handing it to its
     * confirm listener.
     */
    private boolean isLastRecordedFile = false;

    // get content of duration of file
    @SuppressLint("NewApi")
    private static String getDurationText(String path) {
        // Stays empty when the API level is below GINGERBREAD_MR1 or when reading fails. A missing
        // duration makes Long.parseLong throw, and the catch below then returns the empty string.
        String sDuration = "";

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);

                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                // The retriever reports milliseconds; dividing by 1000 turns the value into whole
                // seconds. For example 3725000 gives 3725 seconds, shown
                // as 01:02:05.
                long second = Long.parseLong(duration) / 1000;
                if (second >= 3600) {
                    sDuration = String.format(Locale.US, "%02d:%02d:%02d", second / 3600, (second / 60) % 60, second % 60);
                } else {
                    // Under an hour only minutes and seconds are shown: 125000 ms gives 125 s,
                    // printed as "02:05".
                    sDuration = String.format(Locale.US, "%02d:%02d", (second / 60) % 60, second % 60);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sDuration;
    }

    // share multiple files selected
    public final void shareSelectedFiles() {
        // Builds one send intent with a file Uri for every selected recording. The list can be
        // empty, and the chooser still opens when nothing is selected. The MIME type is audio/mpeg
        // whatever the files' extensions are.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files recording.");
        share.setType("audio/mpeg");
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (int i = 0; i < this.fileAdapter.getRecordings().size(); i++) {
            if (this.fileAdapter.getRecordings().get(i).isSelected()) {
                files.add(Uri.fromFile(new File(this.fileAdapter.getRecordingAt(i).getFile().getPath())));
            }
        }
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        this.startActivity(share);
    }

    // show dialog for delete multi file
    public static void showMultiDeleteDialog(final ListFileActivity activity) {
        // Counts the selected recordings only for the title text. The deletion itself is left to
        // MultiDeleteOkListener, which receives the activity and the dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete_multi_file);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);
        TextView dialog_multi_title = (TextView) dialog.findViewById(R.id.dialog_multi_title);
        int total = 0;
        for (int i = 0; i < activity.fileAdapter.getRecordings().size(); i++) {
            if (activity.fileAdapter.getRecordings().get(i).isSelected()) {
                total++;
            }
        }

        String title = activity.getString(R.string.confirm_delete_multi_file_title);
        dialog_multi_title.setText(title + " " + total);
        String msg = activity.getString(R.string.confirm_delete_multi_file);
        dialog_msg.setText(msg);

        tv_cancel.setOnClickListener(new unnamed.MultiDeleteCancelListener(activity, dialog));
        tv_ok.setOnClickListener(new unnamed.MultiDeleteOkListener(activity, dialog));
        dialog.show();
    }

    /**
     * Returns null before any list screen has been created and after the current one is destroyed,
     * so callers must check for null.
     */
    public static ListFileActivity getInstance() {
        return instance;
    }

    /**
     * Deletes the file at the position right away, with no dialog, unless it is the file
     * RecorderService is recording right now; in that case the rename-while-recording warning is
     * shown. The result of delete is not checked and the adapter is not changed here.
     */
    public static void removeFile(final ListFileActivity activity, final int position) {
        String path = activity.fileAdapter.getRecordingAt(position).getFile().getPath();
        File file = new File(path);
        String currentPath = RecorderService.getFilePath();

        if (RecorderService.isRecording() && path != null && currentPath != null && currentPath.equalsIgnoreCase(path)) {
            activity.showWarningDialog(activity.getResources().getString(R.string.rename_warning_recording));
        } else {
            file.delete();
        }
    }

    /**
     * Same as deleteFileFromList at the end of the class: both only open the confirmation dialog.
     */
    public static void deleteFileAt(ListFileActivity activity, int position) {
        activity.showDeleteDialog(position);
    }

    // broadcast
    public static void broadcastFilePath(ListFileActivity activity, String filePath) {
        // Sent through LocalBroadcastManager, so only receivers registered with it inside this app
        // process get the path. The path travels under the actionModifyFileNewName extra key.
        Intent intent = new Intent(RecorderConstants.actionDeleteFile);
        intent.putExtra(RecorderConstants.actionModifyFileNewName, filePath);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    // show dialog to rename the file at the given position, then reload and sort the list
    public static void showRenameDialog(ListFileActivity activity, final int position) {
        String selectPath = activity.fileAdapter.getRecordingAt(position).getFile().getPath();
        String recordingPath = RecorderService.getFilePath();
        // The keyboard is toggled for every file except the one that is being recorded right now,
        // since that case only shows a warning.
        if (recordingPath == null
                || selectPath == null
                || !recordingPath.equalsIgnoreCase(selectPath)
                || (!RecorderService.isRecording())) {
            // Toggle soft keyboard before show dialog
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        activity.isLastRecordedFile = false;
        final File file;
        renameDialog:
        try {
            String currentPath = activity.fileAdapter.getRecordingAt(position).getFile().getPath();
            String filePath = RecorderService.getFilePath();

            if (filePath != null && currentPath != null && filePath.equalsIgnoreCase(currentPath)) {
                // check currently recording file
                if (RecorderService.isRecording()) {
                    String msg = activity.getResources().getString(R.string.rename_warning_recording);
                    activity.showWarningDialog(msg);
                    // Leaves the labelled block and skips the dialog, but the reload and sort
                    // after the try still run.
                    break renameDialog;
                } else {
                    activity.isLastRecordedFile = true;
                }
            }

            if (currentPath != null) {
                // path of file
                file = new File(currentPath);

                final boolean lastRecordedFile = activity.isLastRecordedFile;
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_rename_file);

                // tv ok and cancel
                TextView tv_ok = (TextView) dialog.findViewById(R.id.btn_ok);
                TextView tv_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

                String okText = activity.getResources().getString(android.R.string.ok);
                String cancelMsg = activity.getResources().getString(android.R.string.cancel);
                tv_ok.setText(okText);
                tv_cancel.setText(cancelMsg);

                // edit text
                final EditText nameInput = (EditText) dialog.findViewById(R.id.edt_file_name);
                // Example: "/sdcard/Rec/voice.mp3" gives path "/sdcard/Rec", filename "voice.mp3",
                // extension ".mp3" and name "voice". The cursor is then placed at index 5, the end
                // of the name.
                int slashIndex = currentPath.lastIndexOf("/");
                String path = currentPath.substring(0, slashIndex);
                String filename = currentPath.substring(slashIndex + 1);
                int dotIndex = filename.lastIndexOf(".");
                final String extension = filename.substring(dotIndex);

                String name = filename.substring(0, dotIndex);
                nameInput.setText(name);
                nameInput.setSelection(name.length());

                // set onclick of button ok and  cancel
                tv_ok.setOnClickListener(new unnamed.RenameOkListener(activity, filename, nameInput, extension, path, lastRecordedFile, dialog));
                tv_cancel.setOnClickListener(new unnamed.RenameCancelListener( activity, nameInput, dialog));

                dialog.show();
            } else {
                String msg = activity.getResources().getString(R.string.notification_choose_file);
                activity.showWarningDialog(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // dialog.show does not wait for the user, so this reload and sort run as soon as the
        // dialog opens, before any rename is confirmed. It also runs after the warning path and
        // after an exception.
        activity.fileAdapter.reload();
        int sortType = SoundRecorderPreferenceActivity.getSortType(activity);
        activity.sortFiles(sortType);
        activity.fileAdapter.notifyDataSetChanged();
    }

    // static get method
    public static boolean setDeleteMode(ListFileActivity activity, boolean deleteMode) {
        // Returns the flag passed in; the callers do not use it.
        activity.deleteMode = deleteMode;
        return deleteMode;
    }

    public static boolean isDeleteMode(ListFileActivity activity) {
        return activity.deleteMode;
    }

    /**
     * These static getters give the listener classes access to private views, which are assigned
     * in onCreate and stay null until it has run.
     */
    public static SwipeMenuListView getFileListView(ListFileActivity activity) {
        return activity.fileListView;
    }

    public static ListView getSelectListView(ListFileActivity activity) {
        return activity.selectListView;
    }

    public static ImageView getShareModeButton(ListFileActivity activity) {
        return activity.shareModeButton;
    }

    public static void updateSortIndicatorFor(ListFileActivity activity, int sortType) {
        activity.updateSortIndicator(sortType);
    }

    public static void showWarningDialogFor(ListFileActivity activity, String msg) {
        activity.showWarningDialog(msg);
    }

    public static ImageView getSearchListButton(ListFileActivity activity) {
        return activity.searchListButton;
    }

    public static EditText getSearchEditText(ListFileActivity activity) {
        return activity.searchEditText;
    }

    public static ImageView getSearchIcon(ListFileActivity activity) {
        return activity.searchIcon;
    }

    public static LinearLayout getSortOptionLayout(ListFileActivity activity) {
        return activity.sortOptionLayout;
    }

    public static LinearLayout getDeleteMultiLayout(ListFileActivity activity) {
        return activity.deleteMultiLayout;
    }

    /**
     * The activity argument is not used; the result is the same as calling getDurationText
     * directly.
     */
    public static String getDurationTextFor(ListFileActivity activity, String path) {
        return ListFileActivity.getDurationText(path);
    }

    /**
     * Does the same as deleteFileAt: it opens the confirmation dialog and deletes nothing by
     * itself.
     */
    public static void deleteFileFromList(ListFileActivity activity, int position) {
        activity.showDeleteDialog(position);
    }
}
