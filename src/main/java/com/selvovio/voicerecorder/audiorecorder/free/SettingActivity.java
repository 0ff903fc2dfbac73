/*
 * Builds and runs the recorder settings screen. onCreate binds the layout's views and fills each
 * row from values read through SoundRecorderPreferenceActivity and the "location_recorder"
 * preferences file. It then hands this activity to a listener object for each row. The two static
 * methods build the quality and file-type dialogs, marking the stored choice before attaching a
 * listener. onResume re-syncs the passcode row, its toggle and the keep-screen-on window flag.
 * onActivityResult takes a folder chosen in another activity, normalizes and shows it, and records
 * the previous save path in a three-slot history before storing the new one.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.newlife.mysdk.barcode.ScpMasterAd;

import unnamed.KeepNotificationListener;
import unnamed.FeedbackMailClickListener;
import unnamed.OpenTreeViewClickListener;
import unnamed.OpenSaveFolderClickListener;
import unnamed.KeepNotificationToggleListener;
import unnamed.FileTypeCheckedListener;
import unnamed.ChannelCheckedListener;
import unnamed.SampleRateCheckedListener;
import unnamed.PassCodeToggleListener;
import unnamed.SettingDismissDialogListener;
import unnamed.MicroAdjustClickListener;
import unnamed.QualityClickListener;
import unnamed.KeepScreenOnListener;
import unnamed.BackClickListener;
import unnamed.KeepScreenOnRowClickListener;
import unnamed.PassEnableClickListener;
import unnamed.ChangePassCodeClickListener;
import unnamed.FileTypeClickListener;

/**
 * show settings application
 */

public class SettingActivity extends Activity {
    /**
     * Set to this activity in onCreate; showFileTypeDialog reads it, so that dialog must not be
     * opened before onCreate has run.
     */
    public Context context;
    private ImageView backButton;
    /**
     * These toggles, qualityText and fileTypeImage are public, unlike most views here, so code
     * outside this class that holds the activity can reach them.
     */
    public ToggleButton keepScreenOnToggle;
    public ToggleButton keepNotificationToggle;
    public ToggleButton enablePasscodeToggle;
    private LinearLayout keepScreenOnLayout;
    private LinearLayout enablePasscodeLayout;
    private LinearLayout changePasscodeLayout;
    private LinearLayout fileTypeLayout;
    private LinearLayout keepNotificationLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout locationRecordingLayout;
    private LinearLayout micAdjustLayout;
    private LinearLayout recQualityLayout;
    public TextView qualityText;
    private TextView locationPathText;
    public ImageView fileTypeImage;
    private SharedPreferences recorderPrefs;
    private TextView noteText;
    private ImageView locationImage;
    private LinearLayout callRecorderLayout;
    /**
     * Save folder shown on screen: the "location_recoder" value, or the default save path when
     * that value is empty.
     */
    private String locationPath;
    /**
     * External storage root; onActivityResult treats a chosen path that contains it as internal
     * storage.
     */
    private String storagePath;
    /**
     * These are instance field initializers, so these listeners exist, bound to this activity,
     * before onCreate runs.
     */
    private View.OnClickListener openSaveFolderClickListener = new
            OpenSaveFolderClickListener(this);
    private View.OnClickListener keepNotificationClickListener = new
            KeepNotificationToggleListener(this);
    /**
     * Kept in a field so onResume can detach and reattach this same instance around its setChecked
     * call.
     */
    private CompoundButton.OnCheckedChangeListener passcodeCheckedListener =
            new PassCodeToggleListener(this);

    //show dialog quality
    public static void showQualityDialog(final SettingActivity settingActivity) {
        // Builds an untitled, transparent-background dialog for channel and sample rate. Each
        // group is checked to the stored value before its listener is attached, so the
        // preselection does not reach the listener.
        final Dialog dialog = new Dialog(settingActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_choose_quality);

        //check mono / stereo
        RadioGroup groupChannel = (RadioGroup) dialog.findViewById(R.id.rad_group_chanel);
        int channel = SoundRecorderPreferenceActivity.getMode(settingActivity);
        // A stored mode that is neither mono nor stereo leaves both channel buttons unchecked.
        if (channel == AudioFormat.CHANNEL_IN_MONO) {
            groupChannel.check(R.id.rad_button_chanel_mono);
        } else {
            if (channel == AudioFormat.CHANNEL_IN_STEREO) {
                groupChannel.check(R.id.rad_button_chanel_stereo);
            }
        }
        groupChannel.setOnCheckedChangeListener(new ChannelCheckedListener(settingActivity));

        //check frame rate
        RadioGroup groupFrameRate = (RadioGroup) dialog.findViewById(R.id.rad_group_frame_rate);
        int frameRate = SoundRecorderPreferenceActivity.kGetSampleRate(settingActivity);
        // Only 11025, 16000 and 22050 have their own button; every other stored rate, 44100 or
        // anything unexpected, selects the 44 kHz button.
        if (frameRate == 11025) {
            groupFrameRate.check(R.id.rad_button_frame_rate_11kHz);
        } else {
            if (frameRate == 16000) {
                groupFrameRate.check(R.id.rad_button_frame_rate_16kHz);
            } else {
                if (frameRate == 22050) {
                    groupFrameRate.check(R.id.rad_button_frame_rate_22kHz);
                } else {
                    groupFrameRate.check(R.id.rad_button_frame_rate_44kHz);
                }
            }
        }
        groupFrameRate.setOnCheckedChangeListener(new SampleRateCheckedListener(settingActivity));

        dialog.show();
    }

    //show dialog file type
    public static void showFileTypeDialog(final SettingActivity settingActivity) {
        // Uses the same dialog setup as showQualityDialog, here for the WAV/MP3 choice. MP3 is
        // checked whenever the stored choice is not WAV, and the group is checked before its
        // listener is attached.
        final Dialog dialog = new Dialog(settingActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_choose_file_type);
        boolean chooseWav = false;
        if (SoundRecorderPreferenceActivity.getIsWav(settingActivity.context)) {
            chooseWav = true;
        }
        RadioGroup groupFileType = (RadioGroup) dialog.findViewById(R.id.rad_group_file_type);
        if (chooseWav) {
            groupFileType.check(R.id.rad_button_file_type_wav);
        } else {
            groupFileType.check(R.id.rad_button_file_type_mp3);
        }
        // Unlike the quality dialog's listeners, this one is also given the dialog itself.
        groupFileType.setOnCheckedChangeListener(new FileTypeCheckedListener(settingActivity, dialog));

        dialog.show();
    }

    /**
     * Silences lint for the Lollipop-only status bar call, which the SDK check below guards at
     * runtime.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ksetting);

        ScpMasterAd.showAdsFullInAppFace(this);


        // Update the status bar color
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // setStatusBarColor exists only from API 21; older devices keep the default status bar.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(82, 57, 99));
        }
        context = this;
        backButton = (ImageView) findViewById(R.id.btn_back_setting);
        keepScreenOnToggle = (ToggleButton) findViewById(R.id.toggle_keep_screen_on);
        keepScreenOnLayout = (LinearLayout) findViewById(R.id.layout_keep_screen_on);
        enablePasscodeLayout = (LinearLayout) findViewById(R.id.layout_enable_passcode);
        fileTypeLayout = (LinearLayout) findViewById(R.id.layout_file_type);
        changePasscodeLayout = (LinearLayout) findViewById(R.id.layout_change_passcode);
        enablePasscodeToggle = (ToggleButton) findViewById(R.id.toggle_enable_passcode);
        feedbackLayout = (LinearLayout) findViewById(R.id.ln_feed_back);
        locationRecordingLayout = (LinearLayout) findViewById(R.id.location_recording);
        locationPathText = (TextView) findViewById(R.id.location_path);

        // The toggle is set before its listener is attached near the end of onCreate, so the
        // initial state is not reported as a change.
        keepScreenOnToggle.setChecked(SoundRecorderPreferenceActivity.getKeepScreenOn(this));

        // Any exception from refreshing MainActivity's storage data, including one caused by a
        // null from getInstance(), is discarded so the screen still builds.
        try {
            MainActivity.getInstance().refreshStoragePaths(context);
            MainActivity.getInstance().refreshStorageStats();
        } catch (Exception e) {
        }
        storagePath = Environment.getExternalStorageDirectory().toString();
        noteText = (TextView) findViewById(R.id.text_note);
        TextView noteTextSDCard = (TextView) findViewById(R.id.notification_sdcard);
        // The SD card note is rewritten only when an external SD path is known; otherwise the
        // layout's own text stays.
        if (RecorderService.pathExtSDCard != null) {
            noteTextSDCard.setText(getResources().getString(R.string
                    .location_of_recording) + "(SD Card " + getResources()
                    .getString(R.string.avaliable_infomation) + ")");
        }
        locationImage = (ImageView) findViewById(R.id.image_location);
        fileTypeImage = (ImageView) findViewById(R.id.image_type_file);
        // The type icon shows WAV when the WAV preference is set and MP3 in every other case.
        if (SoundRecorderPreferenceActivity.getIsWav(context)) {
            fileTypeImage.setImageResource(R.drawable.ic_type_wav);
        } else {
            fileTypeImage.setImageResource(R.drawable.ic_type_mp3);
        }

        //handler layout call recorder
        callRecorderLayout = (LinearLayout) findViewById(R.id.layout_call_recorder);


        //check keep last notification
        keepNotificationToggle = (ToggleButton) findViewById(R.id.toggle_keep_notification);
        keepNotificationLayout = (LinearLayout) findViewById(R.id.layout_keep_notificaction);
        keepNotificationLayout.setOnClickListener(keepNotificationClickListener);
        micAdjustLayout = (LinearLayout) findViewById(R.id.layout_micro_audjust);
        recQualityLayout = (LinearLayout) findViewById(R.id.layout_rec_quality);
        qualityText = (TextView) findViewById(R.id.tv_show_quality);
        // Same order rule as above: value first, then listener.
        keepNotificationToggle.setChecked(SoundRecorderPreferenceActivity.getKeepNotification(this));
        keepNotificationToggle.setOnCheckedChangeListener(new KeepNotificationListener(this));
        //show quality
        qualityText.setText(SoundRecorderPreferenceActivity.showQuality(this));

        //micro adjust
        micAdjustLayout.setOnClickListener(new MicroAdjustClickListener(this));

        //recording quality
        recQualityLayout.setOnClickListener(new QualityClickListener(this));

        //location recoder
        SharedPreferences locationPrefs = getSharedPreferences("location_recorder", Context.MODE_PRIVATE);
        // An absent or empty saved location falls back to the default save path; for example, with
        // no entry in the file, getSavePath's result is shown.
        locationPath = locationPrefs.getString("location_recoder", "");
        if ("".equals(locationPath)) {
            locationPath = SoundRecorderPreferenceActivity.getSavePath(this);
        }
        locationPathText.setText(locationPath);

        // The SD icon and note appear only when the shown path equals the SD path exactly; a
        // subfolder of the SD card gets the folder icon.
        if (RecorderService.pathExtSDCard != null && locationPath.equals(RecorderService
                .pathExtSDCard)) {
            locationImage.setBackgroundResource(R.drawable.ic_sd_memory);
            noteText.setText(UtilsFun.noteStorage(this,true));
        } else {
            locationImage.setBackgroundResource(R.drawable.ic_folder_setting);
            noteText.setText(UtilsFun.noteStorage(this,false));
        }

        keepScreenOnToggle.setOnCheckedChangeListener(new KeepScreenOnListener
                (SettingActivity.this));
        backButton.setOnClickListener(new BackClickListener(this));
        keepScreenOnLayout.setOnClickListener(new KeepScreenOnRowClickListener
                (SettingActivity.this));
        // The change-passcode row shows only while a passcode is enabled; onResume repeats this so
        // the row follows the stored value whenever the screen returns to the foreground.
        if (!SoundRecorderPreferenceActivity.getPassEnable(this)) {
            changePasscodeLayout.setVisibility(View.GONE);
        } else {
            changePasscodeLayout.setVisibility(View.VISIBLE);
        }
        // Checked before passcodeCheckedListener is attached, so this sync is not treated as a
        // user toggle.
        enablePasscodeToggle.setChecked(SoundRecorderPreferenceActivity.getPassEnable
                (SettingActivity.this));
        enablePasscodeToggle.setOnCheckedChangeListener(passcodeCheckedListener);
        enablePasscodeLayout.setOnClickListener(new PassEnableClickListener(this));
        changePasscodeLayout.setOnClickListener(new ChangePassCodeClickListener(this));
        fileTypeLayout.setOnClickListener(new FileTypeClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackMailClickListener(this));
        locationRecordingLayout.setOnClickListener(new OpenTreeViewClickListener(this));

        // Section headers are uppercased at runtime with toUpperCase(), which uses the default
        // locale.
        String str_smart_app = getString(R.string.smart_app).toUpperCase();
        TextView txt_smart_app = (TextView) findViewById(R.id.basic_setting_section);
        txt_smart_app.setText(str_smart_app);

        String str_advance = getString(R.string.advance).toUpperCase();
        TextView txt_advance = (TextView) findViewById(R.id.advance_setting_section);
        txt_advance.setText(str_advance);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so on first start this passcode sync repeats onCreate's;
        // later it reflects the stored value each time the screen comes back.
        if (!SoundRecorderPreferenceActivity.getPassEnable(this)) {
            changePasscodeLayout.setVisibility(View.GONE);
        } else {
            changePasscodeLayout.setVisibility(View.VISIBLE);
        }

        // Detaching first keeps setChecked from firing passcodeCheckedListener; without it,
        // resuming could act as if the user had flipped the toggle.
        enablePasscodeToggle.setOnCheckedChangeListener(null);
        enablePasscodeToggle.setChecked(SoundRecorderPreferenceActivity.getPassEnable
                (SettingActivity.this));
        enablePasscodeToggle.setOnCheckedChangeListener(passcodeCheckedListener);
        // Keep-screen-on follows the stored preference on every resume, adding or clearing the
        // window flag.
        if(SoundRecorderPreferenceActivity.getKeepScreenOn(this)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only request 1234 with RESULT_OK is handled; a cancelled pick or any other request
        // changes nothing.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // Extract the data returned from the child Activity.
            recorderPrefs = context.getSharedPreferences("location_recorder", Context.MODE_PRIVATE);
            recorderPrefs.getInt("int_turn_path_old", 1);
            String returnValue = data.getStringExtra("location path");
            // An empty path yields a warning dialog and leaves the stored paths untouched.
            if (returnValue.equals("")) {
                String error = getResources().getString(R.string.error_check_location);
                String title = context.getString(R.string.title_warning);
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(title)
                        .setMessage(error)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(getString(android.R.string.ok), new SettingDismissDialogListener(this))
                        .create()
                        .show();
            } else {
                String appFolderName = getResources().getString(R.string.file_path);
                // Ensures the path ends with the app folder. With folder name F, "/a/b" becomes
                // "/a/b/F" while "/a/b/F" stays. With no slash, lastIndexOf gives -1 and the whole
                // string is compared.
                int slashIndex = returnValue.lastIndexOf("/");
                if (!returnValue.substring(slashIndex + 1).equals(appFolderName)) {
                    returnValue = returnValue + "/" + appFolderName;
                }
                // The new path is put in RecorderService's static field here and persisted at the
                // end of this branch.
                RecorderService.pathLocationTemp = returnValue;
                String path_old_1 = recorderPrefs.getString("path_recorder_old_1", "");
                String path_old_2 = recorderPrefs.getString("path_recorder_old_2", "");
                String path_old_3 = recorderPrefs.getString("path_recorder_old_3", "");
                locationPathText.setText(returnValue);
                // A path containing the external storage root gets the folder icon and internal
                // note; any other path gets the SD card ones.
                if (returnValue.contains(storagePath)) {
                    locationImage.setBackgroundResource(R.drawable.ic_folder_setting);
                    noteText.setText(UtilsFun.noteStorage(this,false));
                } else {
                    locationImage.setBackgroundResource(R.drawable.ic_sd_memory);
                    noteText.setText(UtilsFun.noteStorage(this,true));
                }
                // Read before setChangSavePath below, so changePath is the previous save path,
                // which is the one that goes into history.
                String changePath = SoundRecorderPreferenceActivity.getChangSavePath(this);
                // History keeps three slots, filled 1, 2, 3 and skipping duplicates; when all are
                // full and the old path is new, slot 1 is overwritten. For example, slots A, B, C
                // with old path D put D in slot 1. Slots A, empty, empty with old path A write
                // nothing, since every later branch needs a path that differs from slot 1.
                if (path_old_1.equals("")) {
                    SoundRecorderPreferenceActivity.setPathRecorderOld(this,changePath, 1);
                } else {
                    if (path_old_2.equals("") && !path_old_1.equals(changePath)) {
                        SoundRecorderPreferenceActivity.setPathRecorderOld(this,changePath, 2);
                    } else {
                        if (path_old_3.equals("") && !path_old_1.equals(changePath)
                                && !path_old_2.equals(changePath)) {
                            SoundRecorderPreferenceActivity.setPathRecorderOld(this,changePath, 3);
                        } else {
                            if (!path_old_1.equals(changePath)
                                    && !path_old_2.equals(changePath)
                                    && !path_old_3.equals(changePath)) {
                               SoundRecorderPreferenceActivity.setPathRecorderOld(this,changePath, 1);

                            }
                        }
                    }

                }

                // Saved last so the history above records the old path, not the one just chosen.
                SoundRecorderPreferenceActivity.setChangSavePath(this,returnValue);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
