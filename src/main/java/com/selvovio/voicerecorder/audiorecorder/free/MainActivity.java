/*
 * Drives the main recording screen: it binds views to click listeners built in the constructor,
 * registers two local broadcast receivers, picks a save folder from preferences, starts and stops
 * a Recorder, and shows how much storage and recording time remain. Storage results are written
 * into static fields of RecorderService, so that class and this activity share the chosen card
 * folder, the save location and the formatted remaining figures. Three java.util.Timer objects run
 * beside the UI: a one-second update task, a blink task for the record tab and an icon toggle task
 * for the pause button. The static one-argument helpers let the listener, receiver and task
 * classes reach private members, and most of them need onCreate to have run first because they
 * read view fields set there.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.RemainingTimeCalculator;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.newlife.mysdk.barcode.PreScmTeam;
import com.newlife.mysdk.barcode.ScpMasterAd;
import com.newventuresoftware.waveform.WaveformView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import unnamed.AppInitializer;
import unnamed.FileRegistry;
import unnamed.FileUtils;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.MainChannelMonoListener;
import unnamed.MainChannelStereoListener;
import unnamed.MainLocationDialogListener;
import unnamed.MainSampleRate11kListener;
import unnamed.MainSampleRate16kListener;
import unnamed.MainSampleRate22kListener;
import unnamed.MainSampleRate44kListener;
import unnamed.NoOpListener;
import unnamed.OpenPlayerClickListener;
import unnamed.PauseResumeListener;
import unnamed.PermissionSettingsListener;
import unnamed.PermissionUtils;
import unnamed.RecordBarNoOpListener;
import unnamed.RecordToggleListener;
import unnamed.RecorderConstants;
import unnamed.RecorderStateReceiver;
import unnamed.RecorderUtils;
import unnamed.FilePathReceiver;
import unnamed.SettingsClickListener;
import unnamed.InfoClickListener;
import unnamed.FileListClickListener;
import unnamed.ShareLastRecordingClickListener;
import unnamed.DismissDialogListener;
import unnamed.RenameClickListener;
import unnamed.CancelRenameListener;
import unnamed.UpdateTimerTask;
import unnamed.FinishActivityListener;
import unnamed.BlinkTimerTask;
import unnamed.IconToggleTimerTask;
import unnamed.DeleteLastRecordingClickListener;
import unnamed.CloseDialogListener;
import unnamed.StorageInfoDialogListener;

/**
 * Every static helper taking a MainActivity argument forwards to or exposes a private member of
 * that instance, so code outside the class can use it without the members being made public.
 */
public class MainActivity extends Activity {
    /**
     * Filled from FileRegistry.getFiles() in onCreate and shared by every instance because it is
     * static.
     */
    public static Map<String, File> fileMap;
    /**
     * Tracks whether iconTimer is running: toggleIconTimer sets it true when it starts the timer
     * and false when it cancels it.
     */
    public boolean pauseIconShown;
    /**
     * Used by getStorageDirs to cut the primary storage path into segments so its last segment can
     * be tested for being a number.
     */
    private static final Pattern SLASH = Pattern.compile("/");
    /**
     * Opened with recorderPrefsName; holds the permissionDeniedKey flag, which is set to -1 once a
     * permission is denied with no rationale, and startRecording reads that flag when it fails.
     */
    private SharedPreferences recorderPrefs;
    private TextView timeText;
    private TextView remainingText;
    private WaveformView waveformView;
    private ImageView settingsButton;
    private ImageView infoImage;
    private ImageView fileListImage;
    private ImageButton recordButton;
    private TextView fileSizeText;
    private TextView elapseText;
    private ImageView pauseButton;
    private ImageView playButton;
    private ImageView recordTab;
    private LinearLayout channelSelect1, channelSelect2;
    private LinearLayout rateSelect1, rateSelect2, rateSelect3, rateSelect4;
    /**
     * iconTimer is null whenever no icon task runs, and toggleIconTimer uses that null as its
     * on/off flag; blinkTimer is replaced on each startBlinkTimer call.
     */
    private Timer iconTimer, blinkTimer;
    /**
     * externalStorageRoot must be set before refreshStoragePaths runs, because that method
     * compares candidate folders against it to skip the primary volume; fileTimestamp becomes the
     * stem of each new file name.
     */
    private String externalStorageRoot, fileTimestamp;
    /**
     * Path of the current recording relative to the app, set only after a successful start and
     * handed to MediaPlayer.create by startUpdateTimer.
     */
    private String playPath;
    /**
     * Prefix placed before the remaining-space figures in remainingText; loaded from resources in
     * onCreate.
     */
    private String remainingLabel = "";
    private RemainingTimeCalculator remainingCalc;
    public boolean blinkStopped;
    public int blinkCounter;
    /**
     * Kept public so the share and delete listeners can read or set the target paths.
     */
    public String sharePath, deletePath;
    private Recorder recorder;
    private String recorderPrefsName = "MAIN_RECORDER_SHAERING";
    private String permissionDeniedKey = "EXTRACT_SHARING_IS_DENIED_NOT_ASK";
    /**
     * Static together with updateTimer, so a new instance cancels the task left by an earlier one
     * when startUpdateTimer runs.
     */
    private static TimerTask updateTask;
    /**
     * Set at the end of onCreate, so getInstance returns null until the first onCreate has
     * completed.
     */
    private static MainActivity instance = null;
    private static Timer updateTimer;
    public int recordState;
    /**
     * Anchor points for the channel and sample-rate popups, rebuilt on every window focus change.
     */
    public Point chanelPoint, ratePoint;
    public PopupWindow channelPopup, ratePopup;
    public MediaPlayer player;
    private ImageView channelImage1, channelImage2;
    private TextView channelText, rateText;
    /**
     * Request code passed to startActivityForResult when startRecording opens the app details
     * settings screen.
     */
    public int settingsRequestCode;
    /**
     * A value of -1 means no size limit: startRecording passes the limit to remainingCalc only
     * when it differs from -1.
     */
    private long fileSizeLimit;
    /**
     * Folder new recordings go into; reread from location preferences at each start, and
     * showRenameDialog strips it from a file path to recover the bare file name.
     */
    private String savePath = "";
    private SharedPreferences locationPrefs;
    private SharedPreferences listPrefs;
    /**
     * Editor over recorderPrefs, used to store the permission-denied flag.
     */
    private SharedPreferences.Editor prefsEditor;
    private Activity activity;
    private Context context;
    /**
     * Read from preferences in onCreate and again at each start; every remaining-time calculation
     * for MP3 output divides storage by this rate.
     */
    private int bitRate;
    /**
     * Set when onBackPressed shows the feedback dialog instead of leaving; onResume then finishes
     * the deferred back press.
     */
    private boolean pendingBackPress;
    /**
     * Static and set to null on each successful start.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Index 0 holds the mono image and index 1 the stereo image; the entries stay null until
     * showChannelPopup inflates the popup.
     */
    private ImageView[] channelImages;
    private ImageView rateImage1, rateImage2, rateImage3, rateImage4;
    /**
     * Indexes 0 to 3 match 11025, 16000, 22050 and 44100 Hz; the entries stay null until
     * showFrameRatePopup inflates the popup.
     */
    private ImageView[] rateImages;
    private View.OnClickListener recordClickListener;
    private View.OnClickListener channelSelect1Listener;
    private View.OnClickListener channelSelect2Listener;
    private View.OnClickListener rateSelect1Listener;
    private View.OnClickListener rateSelect2Listener;
    private View.OnClickListener rateSelect3Listener;
    private View.OnClickListener rateSelect4Listener;
    private View.OnClickListener pauseListener;
    private View.OnClickListener playListener;
    /**
     * Both receivers are registered with LocalBroadcastManager in onCreate and unregistered in
     * finish and in onDestroy.
     */
    private BroadcastReceiver stateReceiver;
    private BroadcastReceiver pathReceiver;

    /**
     * Runs before onCreate, so no view exists yet; the listeners made here are attached in
     * onCreate or when a popup is inflated.
     */
    public MainActivity() {
        recordClickListener = new RecordToggleListener(this);
        new ShareLastRecordingClickListener(this);
        new DeleteLastRecordingClickListener(this);
        channelSelect1Listener = new MainChannelMonoListener(this);
        channelSelect2Listener = new MainChannelStereoListener(this);
        rateSelect1Listener = new MainSampleRate11kListener(this);
        rateSelect2Listener = new MainSampleRate16kListener(this);
        rateSelect3Listener = new MainSampleRate22kListener(this);
        rateSelect4Listener = new MainSampleRate44kListener(this);
        new RecordBarNoOpListener(this);
        new NoOpListener(this);
        pauseListener = new PauseResumeListener(this);
        playListener = new OpenPlayerClickListener(this);
        // Matches the code used in startRecording's catch branch when it opens the settings screen
        // for a result.
        settingsRequestCode = 3242;
        pendingBackPress = false;
        stateReceiver = new RecorderStateReceiver(this);
        pathReceiver = new FilePathReceiver(this);
        fileSizeLimit = -1;
        recordState = 0;
        // The array sizes match two channel rows and four sample-rate rows in the popups.
        channelImages = new ImageView[2];
        rateImages = new ImageView[4];
        pauseIconShown = false;
    }

    public static AlertDialog showAlert(MainActivity ma, String title, String content) {
        return ma.showAlertDialog(title, content);
    }

    /**
     * Returns the value it stored so a caller can assign and use it in one expression; setSavePath
     * below follows the same pattern.
     */
    public static SharedPreferences setLocationPrefs(MainActivity ma, SharedPreferences prefs) {
        ma.locationPrefs = prefs;
        return prefs;
    }

    public static String setSavePath(MainActivity ma, String path) {
        ma.savePath = path;
        return path;
    }

    public static void applyChannel(MainActivity ma, int channel) {
        ma.updateChannelViews(channel);
    }

    public static void beginBlink(MainActivity ma, ImageView tab) {
        ma.startBlinkTimer(tab);
    }

    /**
     * Forwards to ensurePermissions, which may start a permission request and then reports false.
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode) {
        return ensurePermissions(activity, requestCode);
    }

    public static boolean checkPermissions(MainActivity ma) {
        return ma.hasPermissions();
    }

    public static Activity getActivity(MainActivity ma) {
        return ma.activity;
    }

    public static void applySampleRate(MainActivity ma, int rate) {
        ma.updateSampleRateViews(rate);
    }

    public static Context getContext(MainActivity ma) {
        return ma.context;
    }

    public static void dispatchStatus(MainActivity ma, int status) {
        ma.handleStatus(status);
    }

    public static void restartUpdateTimer(MainActivity ma) {
        ma.startUpdateTimer();
    }

    public static ImageButton getRecordButton(MainActivity ma) {
        return ma.recordButton;
    }

    public static ImageView getRecordTab(MainActivity ma) {
        return ma.recordTab;
    }

    public static ImageView getPauseButton(MainActivity ma) {
        return ma.pauseButton;
    }

    public static Recorder getRecorder(MainActivity ma) {
        return ma.recorder;
    }

    public static String getSavePath(MainActivity ma) {
        return ma.savePath;
    }

    public static TextView getTimeText(MainActivity ma) {
        return ma.timeText;
    }

    public static TextView getElapseText(MainActivity ma) {
        return ma.elapseText;
    }

    public static Timer getUpdateTimer() {
        return updateTimer;
    }

    public static TextView getFileSizeText(MainActivity ma) {
        return ma.fileSizeText;
    }

    public static String getPermissionDeniedKey(MainActivity ma) {
        return ma.permissionDeniedKey;
    }

    public static SharedPreferences getRecorderPrefs(MainActivity ma) {
        return ma.recorderPrefs;
    }

    public static SharedPreferences getLocationPrefs(MainActivity ma) {
        return ma.locationPrefs;
    }

    public static MediaPlayer getMediaPlayer() {
        return null;
    }

    /**
     * Share and delete of the last recording, for ShareLastRecordingClickListener and DeleteLastRecordingClickListener
     * (built in the constructor but attached to no view).
     */
    public static void shareFile(MainActivity ma, Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
        intent.setType("audio/*");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.common_share)));
    }

    public static void deleteFile(MainActivity ma, Activity activity, String path) {
        // Controls reset to state 0 only when File.delete reports success; a failed delete leaves
        // the buttons as they were.
        if (new File(path).delete()) {
            ma.setControlState(0);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay above
        // the next line.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_main2);
        PreScmTeam.startApp(this);
        ScpMasterAd.showAdsStartApp(this);
        ScpMasterAd.showBanner(this);
        // The custom title layout can be installed only after setContentView; the recorder bar
        // then provides the settings, info and file-list images found below.
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_recorder_activity);
        // Window.setStatusBarColor exists from API 21 onward, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(70, 47, 82));
        }
        waveformView = (WaveformView) findViewById(R.id.waveformView);
        settingsButton = (ImageView) findViewById(R.id.img_bar_settings);
        infoImage = (ImageView) findViewById(R.id.image_info);
        fileListImage = (ImageView) findViewById(R.id.img_list_file);
        // Both fields point at this activity; hasPermissions and several dialogs read them, so
        // they must not be used before this line runs.
        context = this;
        activity = this;
        fileMap = FileRegistry.getFiles();
        recorderPrefs = this.getSharedPreferences(recorderPrefsName, Context.MODE_PRIVATE);
        prefsEditor = recorderPrefs.edit();
        timeText = (TextView) findViewById(R.id.tv_elapse_time);
        remainingText = (TextView) findViewById(R.id.recoder_remain);
        // Set before refreshStoragePaths on the next line, which compares every candidate storage
        // folder against this root.
        externalStorageRoot = Environment.getExternalStorageDirectory().toString();
        refreshStoragePaths(context);
        ImageView btnInfo = (ImageView) findViewById(R.id.btn_infomation);
        btnInfo.setOnClickListener(new StorageInfoDialogListener(this));
        // An empty stored location falls back to the default save path from the preference screen,
        // and the result is copied to RecorderService.pathLocationTemp, which updateStorageDisplay
        // checks to decide between card and internal figures.
        locationPrefs = getSharedPreferences("location_recorder", Context.MODE_PRIVATE);
        savePath = locationPrefs.getString("location_recoder", "");
        if (savePath.equals("")) {
            savePath = SoundRecorderPreferenceActivity.getSavePath(MainActivity.this);
        }
        RecorderService.pathLocationTemp = savePath;

        listPrefs = getSharedPreferences("list_file_recorder", Context.MODE_PRIVATE);
        listPrefs.edit();
        remainingLabel = getString(R.string.storage_infomation_remaining);
        remainingCalc = new RemainingTimeCalculator();
        recorder = new Recorder(this);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        infoImage.setOnClickListener(new InfoClickListener(this));
        fileListImage.setOnClickListener(new FileListClickListener(this));
        // The first filter uses a literal action string and the second uses
        // RecorderConstants.actionDeleteFile; only broadcasts sent through LocalBroadcastManager
        // in this process reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("com.android.misoundrecorder.broadcast"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pathReceiver, new IntentFilter(RecorderConstants.actionDeleteFile));

        // bitRate must be loaded before refreshStorageStats, which turns free bytes into seconds
        // using it.
        bitRate = SoundRecorderPreferenceActivity.getBitrate(this);
        refreshStorageStats();
        // Any exception while reading storage opens this app's details page in system settings; if
        // no activity handles that intent, the general application settings list opens instead.
        try {
            updateStorageDisplay();
        } catch (Exception e2) {
            String packageName = getApplicationContext().getPackageName();
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            }
        }

        handleStatus(RecorderConstants.statusError);
        // The buttons are looked up here, and setControlState uses pauseButton, playButton and
        // recordButton, so it can only be called after these lookups.
        recordButton = (ImageButton) findViewById(R.id.btn_record_start);
        fileSizeText = (TextView) findViewById(R.id.tv_record_file_size);
        elapseText = (TextView) findViewById(R.id.tv_elapse_time);
        fileSizeText.setClickable(false);
        elapseText.setClickable(false);
        recordTab = (ImageView) findViewById(R.id.tab_record);
        pauseButton = (ImageView) findViewById(R.id.btn_pause_record);
        playButton = (ImageView) findViewById(R.id.btn_play_current_record);
        playButton.setEnabled(false);

        recordButton.setOnClickListener(recordClickListener);
        pauseButton.setOnClickListener(pauseListener);
        playButton.setOnClickListener(playListener);
        setControlState(0);

        // When the service is already recording, for example after the activity was recreated, the
        // stop icon and the blinking record tab are restored.
        if (RecorderService.isRecording()) {
            recordButton.setBackgroundResource(R.drawable.btn_stop_recorder);
            startBlinkTimer(recordTab);
        }

        // setControlState(1) puts the pause selector image on the button, and the branch below
        // then replaces it: when not paused, the resume image is shown and the one-second timer
        // restarts; when paused, the stored count is printed and the icon toggle timer starts.
        if (RecorderService.isRecording()) {
            setControlState(1);
            handleStatus(RecorderConstants.statusIdle);
            if (RecorderService.STATE_RECORDING != RecorderService.STATE_PAUSE) {
                pauseButton.setImageResource(R.drawable.btn_resum_recorder);
                startUpdateTimer();
            } else {
                elapseText.setText(RecorderUtils.formatTime(RecorderService.count));
                pauseButton.setImageResource(R.drawable.btn_pause_recorder_selector);
                toggleIconTimer();
            }
            playButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
        }
        try {
            // A null path makes isEmpty throw before the null test is reached, and the catch then
            // gives the same result as an empty path: the play button becomes visible.
            if (RecorderService.getFilePath().isEmpty() || RecorderService.getFilePath() == null) {
                playButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            playButton.setVisibility(View.VISIBLE);
        }
        // Asks for the storage and microphone permissions on each creation; the answer arrives
        // later in onRequestPermissionsResult with this request code.
        ensurePermissions(this, 2368);
        MainActivity.instance = this;
        try {
            // A failure inside AppInitializer.start is caught and ignored, so it cannot stop the
            // screen from opening.
            AppInitializer.start(context);
        } catch (Exception e2) {
        }
    }

    /**
     * Below API 23 the permissions are granted at install time, so it returns true at once. From
     * API 23 it checks write storage, record audio and read storage; if any is missing it starts
     * an asynchronous request and returns false, so a false result means the answer is still
     * pending.
     */
    private static boolean ensurePermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int p2 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int p3 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (p1 != PackageManager.PERMISSION_GRANTED || p2 != PackageManager.PERMISSION_GRANTED || p3 != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Same three checks as ensurePermissions but never asks; it reads the activity field, so it
     * needs onCreate to have run.
     */
    private boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int p2 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int p3 = PermissionUtils.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (p1 != PackageManager.PERMISSION_GRANTED || p2 != PackageManager.PERMISSION_GRANTED || p3 != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Fills channelImages and channelText from the inflated layout, so updateChannelViews and
     * applyChannel work only after this popup has been shown once. The popup is placed with
     * NO_GRAVITY at absolute window coordinates, 15 pixels left of the given point.
     */
    public static void showChannelPopup(final MainActivity ma, final Activity parent, final Point point) {
        final LinearLayout viewGroup = (LinearLayout) parent.findViewById(R.id.layout_chanel);
        LayoutInflater layoutInflater = (LayoutInflater) parent
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View chanelDialog = layoutInflater.inflate(R.layout.layout_chanel_dialog, viewGroup);
        ma.channelSelect1 = (LinearLayout) chanelDialog.findViewById(R.id.chanel_select_1);
        ma.channelSelect2 = (LinearLayout) chanelDialog.findViewById(R.id.chanel_select_2);
        ma.channelImage1 = (ImageView) chanelDialog.findViewById(R.id.chanel_image_1);
        ma.channelImage2 = (ImageView) chanelDialog.findViewById(R.id.chanel_image_2);
        ma.channelText = (TextView) chanelDialog.findViewById(R.id.txt_chanel);

        ma.channelImages[0] = ma.channelImage1;
        ma.channelImages[1] = ma.channelImage2;

        ma.channelSelect1.setOnClickListener(ma.channelSelect1Listener);
        ma.channelSelect2.setOnClickListener(ma.channelSelect2Listener);
        ma.updateChannelViews(SoundRecorderPreferenceActivity.getMode(ma));
        ma.channelPopup = new PopupWindow(parent);
        ma.channelPopup.setContentView(chanelDialog);
        ma.channelPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        ma.channelPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ma.channelPopup.setFocusable(true);
        // The empty BitmapDrawable gives the focusable popup a non-null background, which older
        // platform versions need before an outside touch or the back key can close it.
        ma.channelPopup.setBackgroundDrawable(new BitmapDrawable());
        ma.channelPopup.showAtLocation(chanelDialog, Gravity.NO_GRAVITY, point.x - 15, point.y);

    }

    /**
     * Like showChannelPopup but for sample rates: it fills rateImages and rateText, so
     * updateSampleRateViews and applySampleRate need this popup to have been shown first; the
     * popup is placed at the given point without an offset.
     */
    public static void showFrameRatePopup(final MainActivity ma, final Activity parent, final Point point) {
        final LinearLayout viewGroup = (LinearLayout) parent.findViewById(R.id.layout_frame_rate);
        LayoutInflater layoutInflater = (LayoutInflater) parent
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View ratelDialog = layoutInflater.inflate(R.layout.layout_frame_rate_dialog, viewGroup);

        ma.rateSelect1 = (LinearLayout) ratelDialog.findViewById(R.id.rate_select_1);
        ma.rateSelect2 = (LinearLayout) ratelDialog.findViewById(R.id.rate_select_2);
        ma.rateSelect3 = (LinearLayout) ratelDialog.findViewById(R.id.rate_select_3);
        ma.rateSelect4 = (LinearLayout) ratelDialog.findViewById(R.id.rate_select_4);

        ma.rateImage1 = (ImageView) ratelDialog.findViewById(R.id.rate_image_1);
        ma.rateImage2 = (ImageView) ratelDialog.findViewById(R.id.rate_image_2);
        ma.rateImage3 = (ImageView) ratelDialog.findViewById(R.id.rate_image_3);
        ma.rateImage4 = (ImageView) ratelDialog.findViewById(R.id.rate_image_4);
        ma.rateText = (TextView) ratelDialog.findViewById(R.id.txt_frame_rate);

        ma.rateImages[0] = ma.rateImage1;
        ma.rateImages[1] = ma.rateImage2;
        ma.rateImages[2] = ma.rateImage3;
        ma.rateImages[3] = ma.rateImage4;

        ma.rateSelect1.setOnClickListener(ma.rateSelect1Listener);
        ma.rateSelect2.setOnClickListener(ma.rateSelect2Listener);
        ma.rateSelect3.setOnClickListener(ma.rateSelect3Listener);
        ma.rateSelect4.setOnClickListener(ma.rateSelect4Listener);

        ma.updateSampleRateViews(SoundRecorderPreferenceActivity.kGetSampleRate(ma));
        ma.ratePopup = new PopupWindow(parent);
        ma.ratePopup.setContentView(ratelDialog);
        ma.ratePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        ma.ratePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ma.ratePopup.setFocusable(true);
        ma.ratePopup.setBackgroundDrawable(new BitmapDrawable());
        ma.ratePopup.showAtLocation(ratelDialog, Gravity.NO_GRAVITY, point.x, point.y);

    }

    /**
     * Opens a borderless rename dialog preloaded with the file name without folder or extension;
     * the OK listener gets the old name with its leading slash and the extension, so it can build
     * the new path.
     */
    public static void showRenameDialog(final MainActivity ma, final String filePath, boolean isPlay) {
        final Dialog dialog = new Dialog(ma);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not dismiss the dialog, so the user must press OK or cancel.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.dialog_rename_file);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        String txtOk = ma.getResources().getString(android.R.string.ok);
        String txtCancel = ma.getResources().getString(android.R.string.cancel);
        btnOk.setText(txtOk);
        btnCancel.setText(txtCancel);

        ma.listPrefs.getInt("lenght_list", 0);

        final EditText edtFileName = (EditText) dialog.findViewById(R.id.edt_file_name);

        // For example, savePath "/a/rec" and filePath "/a/rec/x.mp3" give previousName "/x.mp3",
        // fileExtension ".mp3" and name "x". A path without a dot makes lastIndexOf return -1, and the substring
        // call then throws.
        final String previousName = filePath.replaceFirst(Pattern.quote(ma.savePath), "");
        final String fileExtension = previousName.substring(previousName.lastIndexOf("."));
        String name = previousName.substring(1, previousName.lastIndexOf("."));
        edtFileName.setText(name);
        // Puts the cursor after the last character of the name so typing appends to it.
        edtFileName.setSelection(name.length());
        btnOk.setOnClickListener(
                new RenameClickListener(ma, edtFileName, previousName, fileExtension, dialog));
        btnCancel.setOnClickListener(
                new CancelRenameListener(ma, edtFileName, dialog));
        dialog.show();
        // The keyboard is forced open after dialog.show, so the name field can be edited at once.
        InputMethodManager manager = (InputMethodManager) ma.getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static MainActivity getInstance() {
        return MainActivity.instance;
    }

    /**
     * Returns 0 when the service has no path; File.length also returns 0 for a file that does not
     * exist.
     */
    public static long getRecordedFileLength(MainActivity ma) {
        return RecorderService.getFilePath() == null ? 0 : new File(RecorderService.getFilePath()).length();
    }

    /**
     * For each of the five rates it asks for the minimum 16-bit PCM buffer; a result of zero or
     * less means the rate is unsupported, and only supported rates are logged, with the tag "rate:
     * 1" or "rate: 2". Any channel value other than 1 is tested as stereo.
     */
    private static void logSupportedRates(int channels) {
        for (int rate : new int[]{8000, 11025, 16000, 22050, 44100}) {
            boolean supported = true;
            int buffer;
            if (channels == 1) {
                buffer = AudioRecord.getMinBufferSize(rate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
            } else {
                buffer = AudioRecord.getMinBufferSize(rate,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);
            }
            if (buffer <= 0) {
                supported = false;
            }
            if (supported) {
                Log.d("rate: " + channels, "" + rate);
            }
        }
    }

    /**
     * Each pass of the loop hides one image and then shows the image for the matching rate, so
     * afterwards only the matching image is visible. Rates other than the four listed leave every
     * image hidden.
     */
    private void updateSampleRateViews(int frameRate) {
        for (int i = 0; i < 4; ++i) {
            rateImages[i].setVisibility(View.INVISIBLE);
            if (frameRate == 11025) {
                rateImages[0].setVisibility(View.VISIBLE);
            } else if (frameRate == 16000) {
                rateImages[1].setVisibility(View.VISIBLE);
            } else if (frameRate == 22050) {
                rateImages[2].setVisibility(View.VISIBLE);
            } else if (frameRate == 44100) {
                rateImages[3].setVisibility(View.VISIBLE);
            }
        }

        // The label follows the same four rates, and any other value keeps the previous text, so
        // 8000 leaves whatever label was shown.
        if (frameRate == 11025) {
            rateText.setText("11 kHz");
        } else if (frameRate == 16000) {
            rateText.setText("16 kHz");
        } else if (frameRate == 22050) {
            rateText.setText("22 kHz");
        } else if (frameRate == 44100) {
            rateText.setText("44 kHz");
        }
    }

    /**
     * The channel is compared with the AudioFormat input constants, so the mode preference passed
     * in must hold those constant values; any other value hides both images and keeps the old
     * label, as in updateSampleRateViews.
     */
    private void updateChannelViews(int channel) {
        for (int i = 0; i < 2; ++i) {
            channelImages[i].setVisibility(View.INVISIBLE);
            if (channel == AudioFormat.CHANNEL_IN_MONO) {
                channelImages[0].setVisibility(View.VISIBLE);
            } else if (channel == AudioFormat.CHANNEL_IN_STEREO) {
                channelImages[1].setVisibility(View.VISIBLE);
            }
        }

        if (channel == AudioFormat.CHANNEL_IN_MONO) {
            channelText.setText("MONO");
        } else if (channel == AudioFormat.CHANNEL_IN_STEREO) {
            channelText.setText("STEREO");
        }
    }

    /**
     * Any exception from the waveform view is printed and swallowed, so a bad sample array cannot
     * end the caller.
     */
    public final void updateWaveform(short[] wave) {
        try {
            waveformView.setSamples(wave);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Timer without cancelling the previous one. blinkStopped is cleared so
     * the frames cycle; setting it holds the first frame but does not stop the timer.
     */
    private void startBlinkTimer(ImageView aTab) {
        blinkTimer = new Timer();
        blinkStopped = false;
        // The first frame runs at once and the rest follow every 456 ms on the timer's own thread.
        blinkTimer.scheduleAtFixedRate(new BlinkTimerTask(this, aTab), 0, 456L);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Also for an activity destroyed without finish(); a second unregister does nothing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pathReceiver);
        super.onDestroy();
    }

    /**
     * The receivers are unregistered here, and again in onDestroy.
     */
    @Override
    public void finish() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pathReceiver);
        super.finish();
    }

    /**
     * Outside a recording, the service notification is removed first. With permissions granted, a
     * feedback dialog may be shown; when it reports true, leaving is deferred and onResume
     * completes it. A false result or any exception lets the back press go through at once.
     */
    @Override
    public void onBackPressed() {
        if (!RecorderService.isRecording()) {
            RecorderService.removeNotification(this);
        }
        boolean send = false;
        try {
            if (hasPermissions()) {
                String title = getResources().getString(R.string.title_mail);
                send = FileUtils.showFeedbackDialog(context, 1, "feedback@company.example", title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!send)
            super.onBackPressed();
        else
            pendingBackPress = true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 2369 is handled. A denial the system will no longer explain, such as
        // one made with the do-not-ask-again option, stores -1 under permissionDeniedKey with a
        // synchronous commit; startRecording reads that flag to choose between opening settings
        // and showing an SD card warning.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2369:
                boolean deny = false;
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            prefsEditor.putInt(permissionDeniedKey, -1);
                            prefsEditor.commit();
                            deny = true;
                        }
                    }
                }
                // Any denial or any permission still missing shows a dialog whose OK opens the
                // settings listener and whose No finishes the activity; recording starts only when
                // all three permissions are present.
                if (deny || !hasPermissions()) {
                    new AlertDialog.Builder(context)
                            .setTitle(getString(R.string.allow_recorder_title))
                            .setMessage(getString(R.string.allow_recorder))
                            .setPositiveButton(android.R.string.ok, new PermissionSettingsListener(this))
                            .setNegativeButton(android.R.string.no, new FinishActivityListener(this))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return;
                }
                refreshStoragePaths(context);
                if (startRecording()) {
                    handleStatus(RecorderConstants.statusIdle);
                    startUpdateTimer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStorageDisplay();
        if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (RecorderService.getFilePath() != null) {
            if (!new File(RecorderService.getFilePath()).exists()) {
                setControlState(0);
            }
        }
        // Completes the back press deferred by onBackPressed when the feedback dialog was shown.
        if (pendingBackPress)
            super.onBackPressed();
    }

    /**
     * Each recognised status returns without further work; statusStopped first dispatches itself
     * again as statusPaused.
     */
    private void handleStatus(int s) {
        if (s == RecorderConstants.statusError) {
            return;
        }
        if (s == RecorderConstants.statusIdle) {
            return;
        }
        if (s == RecorderConstants.statusSaved) {
            return;
        }
        if (s == RecorderConstants.statusRecording) {
            return;
        }
        if (s == RecorderConstants.statusPaused) {
            return;
        }
        if (s == RecorderConstants.statusStopped) {
            try {
                handleStatus(RecorderConstants.statusPaused);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Returns true only when Recorder.startRecording succeeds. The file stem uses the pattern
     * yyyy_MM_dd_HH_mm_ss with Locale.US, so the digits stay ASCII whatever the device language.
     */
    public final boolean startRecording() {
        bitRate = SoundRecorderPreferenceActivity.getBitrate(this);
        boolean recordResult = false;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            fileTimestamp = df.format(new Date());
            savePath = locationPrefs.getString("location_recoder", "");
            if (savePath.equals("")) {
                savePath = SoundRecorderPreferenceActivity.getSavePath(MainActivity.this);
            }
            // Check folder location was exist or not
            File recordingFolder = new File(savePath);
            boolean doSuccessfulFolderExist = recordingFolder.exists();
            if (!doSuccessfulFolderExist) {
                doSuccessfulFolderExist = recordingFolder.mkdir();
            }
            // On failure the stored location is reset to the external storage root, reread,
            // published to RecorderService and announced with a toast; if the folder still cannot
            // be created, a warning is shown and false is returned.
            if (!doSuccessfulFolderExist) {
                SoundRecorderPreferenceActivity.setChangSavePath(MainActivity.this, Environment.getExternalStorageDirectory().toString());
                locationPrefs = getSharedPreferences("location_recorder", Context.MODE_PRIVATE);
                savePath = locationPrefs.getString("location_recoder", "");
                if (savePath.equals("")) {
                    savePath = SoundRecorderPreferenceActivity.getSavePath(MainActivity.this);
                }
                RecorderService.pathLocationTemp = savePath;

                Toast.makeText(MainActivity.this, getResources().getString(R.string.error_cant_create_file_location_), Toast.LENGTH_LONG).show();
                File recordingFolder2 = new File(savePath);
                boolean doSuccessfulFolderExist2 = recordingFolder2.exists();
                if (!doSuccessfulFolderExist2)
                    doSuccessfulFolderExist2 = recordingFolder2.mkdir();
                if (!doSuccessfulFolderExist2) {
                    String content = getResources().getString(R.string.can_not_creat_folder);
                    showAlertDialog(context.getString(R.string.title_warning), content);
                    return recordResult;
                }
            }

            int mode = SoundRecorderPreferenceActivity.getMode(context);
            int sampleRate = SoundRecorderPreferenceActivity.kGetSampleRate(context);
            int recordBitRate = SoundRecorderPreferenceActivity.getBitrate(context);
            int quality = SoundRecorderPreferenceActivity.getQuality(context);
            float scale = SoundRecorderPreferenceActivity.getScale(context);

            // WAV output is first written under a ".temp" extension; MP3 output is written
            // directly as ".mp3".
            boolean isWav = SoundRecorderPreferenceActivity.getIsWav(context);
            logSupportedRates(1);
            logSupportedRates(2);

            String extension = ".mp3";
            if (isWav) {
                extension = ".temp";
            }
            recorder = new Recorder(this);
            // The calculator is reset and given the new bit rate and sample rate before the
            // recorder starts, so remaining-time figures match the new format.
            remainingCalc.reset();
            remainingCalc.setBitRate(recordBitRate, sampleRate);
            boolean started = recorder.startRecording(fileTimestamp, extension, fileSizeLimit, mode, sampleRate, recordBitRate, quality, scale, isWav);
            if (started) {
                playPath = RecorderUtils.getRelativePath(this, recorder.sampleFile().getAbsolutePath());
            }
            if (fileSizeLimit != -1) {
                remainingCalc.setFileSizeLimit(recorder.sampleFile(), fileSizeLimit);
            }
            // On success the shared state becomes STATE_START, and if the service already reports
            // recording it is sent action_type_v4 = 3.
            if (started) {
                RecorderService.STATE_RECORDING = RecorderService.STATE_START;
                if (RecorderService.isRecording()) {
                    Intent serviceIntent = new Intent(this, RecorderService.class);
                    serviceIntent.putExtra("action_type_v4", 3);
                    startService(serviceIntent);
                }
                mediaPlayer = null;
            }
            recordResult = started;
        } catch (Exception e) {
            e.printStackTrace();
            if (recorderPrefs.getInt(permissionDeniedKey, 0) == -1) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, settingsRequestCode);
            } else {
                String content = context.getResources().getString(R.string.check_your_ad_card);
                showAlertDialog(context.getString(R.string.title_warning), content);
            }
        }
        return recordResult;
    }

    /**
     * Holds the blink animation, stops the one-second timer, zeroes the shared counter and stops
     * the recorder before looking at the saved file. Any exception thrown in these steps skips all
     * later steps, including the control update.
     */
    public final void stopRecording() {
        try {
            blinkStopped = true;
            updateTimer.cancel();
            RecorderService.count = 0;
            if (recorder != null) {
                recorder.stopRecording();
            }
            RecorderService.STATE_RECORDING = RecorderService.STATE_STOP;
            String file_path = RecorderService.getFilePath();
            File f = new File(file_path);
            boolean exists = f.exists();
            if (exists) {
                long sizeRemaining = updateStorageDisplay();
                long lenghtFile = f.length();
                // With no space left, a file under 8192 bytes is deleted and the method returns
                // without changing the controls; for example, 4000 bytes with 0 bytes free is
                // removed, while 9000 bytes is kept and play is enabled.
                if (sizeRemaining <= 0 && lenghtFile < 8192) {
                    try {
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                setControlState(2);
            } else {
                setControlState(0);
                timeText.setText("0:00:00");
                elapseText.setText("00:00");
                fileSizeText.setText("0 Kb");
                try {
                    f.delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String title = getResources().getString(R.string.title_warning);
                String content = context.getResources().getString(R.string.error_cant_save_file_location);
                showAlertDialog(title, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the free bytes of the storage the save location is on. The card root is
     * pathExtSDCard minus its last segment, so "/card/Rec" gives "/card"; its free space is turned
     * into seconds by bit rate for MP3 or by the WAV calculation.
     */
    public final long updateStorageDisplay() {
        long sizeRemainSDcard = 0;
        if (RecorderService.pathExtSDCard != null) {
            try {
                String path_sd_card = RecorderService.pathExtSDCard.substring(0, RecorderService.pathExtSDCard.lastIndexOf("/"));
                sizeRemainSDcard = UtilsFun.getAvailableExternalMemorySize(path_sd_card);
                RecorderService.storageMemorySDCard = UtilsFun.readableFileSize(sizeRemainSDcard);
                if (!SoundRecorderPreferenceActivity.getIsWav(context)) {
                    RecorderService.storageTimeSDCard = UtilsFun.caculateRemain(sizeRemainSDcard, bitRate);
                } else {
                    RecorderService.storageTimeSDCard = UtilsFun.caculateRemainWAV(context, sizeRemainSDcard);
                }
            } catch (Exception ignored) {
                sizeRemainSDcard = 0;
            }
        }
        long timeRemaining = 0;
        try {
            // The value from remainingCalc.timeRemaining() is formatted as a byte size and fed
            // into the same seconds calculation as the card figure; any exception leaves it at 0.
            timeRemaining = remainingCalc.timeRemaining();
            RecorderService.storageMemory = UtilsFun.readableFileSize(timeRemaining);
            if (!SoundRecorderPreferenceActivity.getIsWav(context)) {
                RecorderService.storageTime = UtilsFun.caculateRemain(timeRemaining, bitRate);
            } else {
                RecorderService.storageTime = UtilsFun.caculateRemainWAV(context, timeRemaining);
            }
        } catch (Exception ignored) {
            timeRemaining = 0;
        }
        // Removing "/" plus the file_path string gives the card folder, for example "/card/Rec"
        // becomes "/card" when that string is "Rec". A save location containing it selects the
        // card figures; otherwise the internal figures are shown. RecorderService.pathLocationTemp
        // must be non-null whenever pathExtSDCard is set.
        String ext_path = RecorderService.pathExtSDCard;
        if (RecorderService.pathExtSDCard != null) {
            ext_path = RecorderService.pathExtSDCard.replace("/" + getResources().getString(R.string.file_path), "");
        }
        if (RecorderService.pathExtSDCard == null || !RecorderService.pathLocationTemp.contains(ext_path)) {
            remainingText.setText(remainingLabel + "~ " + RecorderService.storageMemory + " (~ " + RecorderService.storageTime + " s)");
            return timeRemaining;
        } else {
            remainingText.setText(remainingLabel + "~ " + RecorderService.storageMemorySDCard + " (~ " + RecorderService.storageTimeSDCard + " s)");
            return sizeRemainSDcard;
        }
    }

    /**
     * The OK button uses DismissDialogListener; the dialog is shown before being returned so
     * callers can keep a handle to it.
     */
    private AlertDialog showAlertDialog(String title, String content) {
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setMessage(content)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(android.R.string.ok),
                        new DismissDialogListener(this)).create();
        dialog.show();
        return dialog;
    }

    /**
     * Cancels any earlier timer and task first, so at most one update task runs at a time, even
     * one left by a previous instance through the static fields.
     */
    private void startUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = null;
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
        try {
            // MediaPlayer.create returns null when it cannot prepare the source, and Uri.parse
            // throws on a null playPath, so player may be null after this block.
            player = MediaPlayer.create(this, Uri.parse(playPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateTimer = new Timer();
        updateTask = new UpdateTimerTask(this);
        // Timer runs the task every 1000 ms on its own background thread, not on the main thread.
        updateTimer.scheduleAtFixedRate(updateTask, 0L, 1000L);
    }

    /**
     * Scales by powers of 1024 and picks the unit from the highest set bit. For 1536,
     * numberOfLeadingZeros is 53, z is (63 - 53) / 10 = 1, and 1536 / 1024 gives "1.5 KB". Values
     * under 1024, negatives included, return plain bytes such as "512 B", so the leading space in
     * the unit string is never used.
     */
    public static String formatSize(long sizeBytes) {
        if (sizeBytes < 1024)
            return sizeBytes + " B";
        int z = (63 - Long.numberOfLeadingZeros(sizeBytes)) / 10;
        return String.format(Locale.US, "%.1f %sB",
                (double) sizeBytes / (1L << (z * 10)), " KMGTPE".charAt(z));
    }

    /**
     * Holds the blink on its first frame, cancels the blink timer and shows the idle icons with
     * play enabled. A null blinkTimer throws at once, and the empty catch then skips the icon
     * reset and the state change.
     */
    public final void resetRecordingUi() {
        blinkStopped = true;
        try {
            blinkTimer.cancel();
            recordButton.setBackgroundResource(R.drawable.btn_start_recorder);
            recordTab.setBackgroundResource(R.drawable.ic_recording_an0);
            setControlState(2);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int[] location1 = new int[2];
        chanelPoint = new Point();
        chanelPoint.x = location1[0];
        chanelPoint.y = location1[1];
        int[] location2 = new int[2];
        ratePoint = new Point();
        ratePoint.x = location2[0];
        ratePoint.y = location2[1];
    }


    /**
     * Looks for a removable card and stores "<folder>/<file_path>" in
     * RecorderService.pathExtSDCard, creating it if needed; the first folder that exists after
     * mkdirs ends the search. From KitKat the candidate roots only gate the loop, and the folders
     * come from getExternalFilesDirs, skipping any under the primary root.
     */
    @SuppressLint("NewApi")
    public final void refreshStoragePaths(Context context) {
        String[] paths = getStorageDirs(context);
        String appName = getResources().getString(R.string.file_path);
        for (int i = 0; i < paths.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                File[] files = getExternalFilesDirs(null);
                for (File file : files) {
                    if (file != null) {
                        String rootPath = file.getAbsolutePath();
                        if (!externalStorageRoot.equals(paths[i]) && !rootPath.contains(externalStorageRoot)) {
                            RecorderService.pathExtSDCard = file.getAbsolutePath() + "/" + appName;
                            File folderSDCard = new File(RecorderService.pathExtSDCard);
                            boolean dirExists = folderSDCard.exists();
                            if (!dirExists) {
                                folderSDCard.mkdirs();
                            }
                            dirExists = folderSDCard.exists();
                            if (dirExists) {
                                return;
                            }
                        }
                        // Each examined folder that is not used clears the field, so when nothing
                        // qualifies the last candidate leaves it null; an empty candidate list
                        // leaves it untouched.
                        RecorderService.pathExtSDCard = null;
                    }
                }
            } else {
                // Before KitKat the candidate root itself is used, skipping the primary root and
                // empty strings.
                if (!paths[i].equals(externalStorageRoot) && !paths[i].equals("")) {
                    RecorderService.pathExtSDCard = paths[i] + "/" + appName;
                    File folderSDCard = new File(RecorderService.pathExtSDCard);
                    boolean dirExists = folderSDCard.exists();
                    if (!dirExists) {
                        folderSDCard.mkdirs();
                    }
                    dirExists = folderSDCard.exists();
                    if (dirExists) {
                        return;
                    }
                    RecorderService.pathExtSDCard = null;
                }
            }
        }
    }

    /**
     * Collects candidate storage roots from three environment variables into a HashSet, so
     * duplicates collapse and the returned order is unspecified.
     */
    @SuppressLint("NewApi")
    private static String[] getStorageDirs(Context context) {
        Set<String> availableDirectoriesSet = new HashSet<String>();
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        String emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");

        if (TextUtils.isEmpty(emulatedTarget)) {
            // Above API 23 each app folder is cut at "Android/data", so
            // "/storage/X/Android/data/pkg/files" gives "/storage/X/" with its trailing slash; a
            // path without that segment makes indexOf return -1 and substring throw.
            if (Build.VERSION.SDK_INT > 23) {
                File[] files = context.getExternalFilesDirs(null);
                for (File file : files) {
                    if (file != null) {
                        String rootPath = file.getAbsolutePath();
                        int idxRoot = rootPath.indexOf("Android/data");
                        rootPath = rootPath.substring(0, idxRoot);
                        availableDirectoriesSet.add(rootPath);
                    }
                }
            } else {
                // Without EXTERNAL_STORAGE, a fixed list of common mount points is used as
                // candidates; refreshStoragePaths later tests each one by creating a folder there.
                if (TextUtils.isEmpty(externalStorage)) {
                    String[] externalWorkaround = {"/storage/sdcard0", "/storage/sdcard1", "/storage/extsdcard", "/storage/sdcard0/external_sdcard",
                            "/mnt/extsdcard", "/mnt/sdcard/external_sd", "/mnt/external_sd", "/mnt/media_rw/sdcard1",
                            "/removable/microsd", "/mnt/emmc", "/storage/external_SD", "/storage/ext_sd", "/storage/removable/sdcard1",
                            "/data/sdext", "/data/sdext2", "/data/sdext3", "/data/sdext4", "/sdcard1", "/sdcard2", "/storage/microsd"};
                    Collections.addAll(availableDirectoriesSet, externalWorkaround);
                } else {
                    availableDirectoriesSet.add(externalStorage);
                }
            }
        } else {
            // Use the last segment of the external storage path as suffix when it is a number
            String emulatedSuffix = "";
            // When the last path segment parses as an integer it is appended, so target
            // "/storage/emulated" with path "/storage/emulated/0" gives "/storage/emulated/0"; a
            // non-numeric segment leaves the target alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String rawexternalstorage = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] segments = SLASH.split(rawexternalstorage);
                String lastSegment = segments[segments.length - 1];
                emulatedSuffix = lastSegment;
                boolean asInt = true;
                try {
                    Integer.valueOf(lastSegment);
                } catch (NumberFormatException e) {
                    asInt = false;
                }
                if (!asInt) {
                    emulatedSuffix = "";
                }
            }
            if (TextUtils.isEmpty(emulatedSuffix)) {
                availableDirectoriesSet.add(emulatedTarget);
            } else {
                availableDirectoriesSet.add(emulatedTarget + File.separator + emulatedSuffix);
            }
        }

        //Add all secondary storages
        if (!TextUtils.isEmpty(secondaryStorage)) {
            //All Secondary SD-CARDs split into array
            Collections.addAll(availableDirectoriesSet, secondaryStorage.split(File.pathSeparator));
        }

        String[] dirs = availableDirectoriesSet.toArray(new String[availableDirectoriesSet.size()]);
        return dirs;
    }

    /**
     * Fills the same shared figures as updateStorageDisplay, but always converts bytes by bit rate
     * with no WAV branch and updates no view. It has no catch around the card query, so an
     * exception there reaches onCreate, which calls it outside any try block.
     */
    public final void refreshStorageStats() {
        long timeRemaining = 0;
        try {
            timeRemaining = remainingCalc.timeRemaining();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecorderService.storageMemory = UtilsFun.readableFileSize(timeRemaining);
        RecorderService.storageTime = UtilsFun.caculateRemain(timeRemaining, bitRate);
        UtilsFun.getTotalInternalMemorySize(externalStorageRoot);
        if (RecorderService.pathExtSDCard != null) {
            String path_sd_card = RecorderService.pathExtSDCard.substring(0, RecorderService.pathExtSDCard.lastIndexOf("/"));
            long sizeRemainSDcard = UtilsFun.getAvailableExternalMemorySize(path_sd_card);
            UtilsFun.getTotalInternalMemorySize(path_sd_card);
            RecorderService.storageMemorySDCard = UtilsFun.readableFileSize(sizeRemainSDcard);
            RecorderService.storageTimeSDCard = UtilsFun.caculateRemain(sizeRemainSDcard, bitRate);
        }
    }

    /**
     * State 0 is idle (pause and play disabled), 1 is recording (pause enabled) and 2 is finished
     * (play enabled and the shared state set to STATE_START). Every state, and any other value,
     * ends with the pause selector image.
     */
    public final void setControlState(int state) {
        if (state == 0) {
            pauseButton.setEnabled(false);
            playButton.setEnabled(false);
            recordButton.setBackgroundResource(R.drawable.btn_start_recorder);
        } else if (state == 1) {
            pauseButton.setEnabled(true);
            playButton.setEnabled(false);
            recordButton.setBackgroundResource(R.drawable.btn_stop_recorder);
        } else if (state == 2) {
            pauseButton.setEnabled(false);
            playButton.setEnabled(true);
            RecorderService.STATE_RECORDING = RecorderService.STATE_START;
            recordButton.setBackgroundResource(R.drawable.btn_start_recorder);
            // Pause was just disabled, so this call can only cancel a running icon timer and never
            // starts one.
            toggleIconTimer();
        }
        pauseButton.setImageResource(R.drawable.btn_pause_recorder_selector);
    }

    /**
     * Starts a 400 ms icon task only when none runs and pause is enabled; otherwise cancels a
     * running one. With a disabled pause button and no timer it does nothing.
     */
    public final void toggleIconTimer() {
        if (iconTimer == null && pauseButton.isEnabled()) {
            pauseIconShown = true;
            iconTimer = new Timer();
            iconTimer.scheduleAtFixedRate(new IconToggleTimerTask(this), 0L, 400);
        } else if (iconTimer != null) {
            pauseIconShown = false;
            iconTimer.cancel();
            iconTimer = null;
        }
    }

    /**
     * Opens a 44100 Hz 16-bit recorder, reads one buffer and releases the recorder in every case.
     * The short buffer is half the byte size, for example 3584 bytes gives 1792 shorts, and a
     * negative read result from AudioRecord's error codes triggers the hardware warning and a
     * false return.
     */
    public final boolean checkMicrophone() {
        boolean micWorks = true;
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        short[] buffer = new short[(minBufferSize / 2)];
        // A recorder that failed to initialise throws on start; that counts as a failed read.
        int size = -1;
        try {
            audioRecord.startRecording();
            size = audioRecord.read(buffer, 0, buffer.length);
            audioRecord.stop();
        } catch (RuntimeException ignored) {
        }
        audioRecord.release();
        if (size < 0) {
            String title = getResources().getString(R.string.title_warning);
            String content = context.getResources().getString(R.string.msg_recording_error_by_hardware);
            showAlertDialog(title, content);
            micWorks = false;
        }
        return micWorks;
    }

    /**
     * Recomputes internal and card figures, then checks only the storage the save location is on.
     * When that storage has 0 left, a full-storage alert appears if the other storage is also 0;
     * otherwise a switch dialog appears. For example, saving to the card with 0 there and 5 MB
     * internal gives the card-full message with isSwitchInternal true.
     */
    public final void checkStorageLimits() {
        updateStorageDisplay();
        refreshStoragePaths(context);
        long timeRemaining = 0;
        long sizeRemaining_2 = 0;
        try {
            timeRemaining = remainingCalc.timeRemaining();
            RecorderService.storageMemory = UtilsFun.readableFileSize(timeRemaining);
            RecorderService.storageTime = UtilsFun.caculateRemain(timeRemaining, bitRate);
        } catch (Exception ignored) {
            timeRemaining = 0;
        }
        if (RecorderService.pathExtSDCard != null) {
            try {
                String path_sd_card = RecorderService.pathExtSDCard.substring(0, RecorderService.pathExtSDCard.lastIndexOf("/"));
                sizeRemaining_2 = UtilsFun.getAvailableExternalMemorySize(path_sd_card);
                RecorderService.storageMemorySDCard = UtilsFun.readableFileSize(sizeRemaining_2);
                RecorderService.storageTimeSDCard = UtilsFun.caculateRemain(sizeRemaining_2, bitRate);
            } catch (Exception ignored) {
                sizeRemaining_2 = 0;
            }
        }
        String ext_path = RecorderService.pathExtSDCard;
        if (RecorderService.pathExtSDCard != null) {
            ext_path = RecorderService.pathExtSDCard.replace("/" + getResources().getString(R.string.file_path), "");
        }
        if (RecorderService.pathExtSDCard == null || !RecorderService.pathLocationTemp.contains(ext_path)) {
            if (timeRemaining == 0) {
                if (sizeRemaining_2 == 0) {
                    String content = getResources().getString(R.string.storage_is_full);
                    showAlertDialog(context.getString(R.string.title_warning), content);
                } else {
                    String content = getResources().getString(R.string.msg_internal_full_confirm_switch);
                    showSwitchDialog(context.getString(R.string.title_warning), content, false);
                }
            }
        } else {
            if (sizeRemaining_2 == 0) {
                if (timeRemaining == 0) {
                    String content = getResources().getString(R.string.storage_is_full);
                    showAlertDialog(context.getString(R.string.title_warning), content);
                } else {
                    String content = getResources().getString(R.string.msg_sdcard_full_confirm_switch);
                    showSwitchDialog(context.getString(R.string.title_warning), content, true);
                }
            }
        }
    }

    /**
     * OK passes isSwitchInternal to MainLocationDialogListener, which receives true when the full
     * storage is the card; No uses CloseDialogListener.
     */
    private AlertDialog showSwitchDialog(String title, String content, boolean isSwitchInternal) {
        // Create an Alert dialog
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setMessage(content)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(android.R.string.ok),
                        new MainLocationDialogListener(this, isSwitchInternal))
                .setNegativeButton(android.R.string.no,
                        new CloseDialogListener(this)).create();
        dialog.show();
        return dialog;
    }

    /**
     * Keeps up to three earlier save paths in the location preferences before storing the new one.
     * The current path goes into the first empty slot unless an earlier slot already holds it;
     * with all three slots full and a new current path, slot 1 is overwritten. For example, slots
     * ("A", "", "") and current "B" store "B" in slot 2, while current "A" changes nothing.
     */
    public final void changeSavePath(String newSavePath) {
        String oldPath1;
        String oldPath2;
        String oldPath3;

        // This local handle shadows the locationPrefs field, which this method leaves unchanged.
        SharedPreferences locationPrefs = getSharedPreferences("location_recorder", Context.MODE_PRIVATE);
        oldPath1 = locationPrefs.getString("path_recorder_old_1", "");
        oldPath2 = locationPrefs.getString("path_recorder_old_2", "");
        oldPath3 = locationPrefs.getString("path_recorder_old_3", "");
        String currentPath = SoundRecorderPreferenceActivity.getChangSavePath(this);

        if (oldPath1.equals("")) {
            SoundRecorderPreferenceActivity.setPathRecorderOld(this, currentPath, 1);
        } else if (oldPath2.equals("") && !oldPath1.equals(currentPath)) {
            SoundRecorderPreferenceActivity.setPathRecorderOld(this, currentPath, 2);
        } else if (oldPath3.equals("") && !oldPath1.equals(currentPath) && !oldPath2.equals(currentPath)) {
            SoundRecorderPreferenceActivity.setPathRecorderOld(this, currentPath, 3);
        } else if (!oldPath1.equals(currentPath) && !oldPath2.equals(currentPath) && !oldPath3.equals(currentPath)) {
            SoundRecorderPreferenceActivity.setPathRecorderOld(this, currentPath, 1);
        }
        SoundRecorderPreferenceActivity.setChangSavePath(this, newSavePath);
    }
}
