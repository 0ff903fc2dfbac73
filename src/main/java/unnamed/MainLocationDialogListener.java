package unnamed;

import android.content.DialogInterface;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Dialog choice for where recordings are saved: the default path, or the external SD card when one
 * was found.
 */
public final class MainLocationDialogListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private boolean useDefaultLocation;

    public MainLocationDialogListener(MainActivity activity, boolean useDefaultLocation) {
        this.activity = activity;
        this.useDefaultLocation = useDefaultLocation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.useDefaultLocation) {
            this.activity.setRecordPath(SoundRecorderPreferenceActivity.getPathDefault(MainActivity.getAppContext(this.activity)));
            // The location preferences are reloaded before saving so the write goes to the
            // "location_recorder" file.
            MainActivity.setLocationPreferences(this.activity, this.activity.getSharedPreferences("location_recorder", 0));
            // The value saved is read under the key "location_recoder", spelled without the second
            // r, with an empty string if the key is missing.
            MainActivity.saveLocation(this.activity, MainActivity.getDefaultPreferences(this.activity).getString("location_recoder", ""));
            RecorderService.pathLocationTemp = MainActivity.getLocationPath(this.activity);
        } else {
            // Refreshes the path detection first so that pathExtSDCard is current before it is
            // checked.
            this.activity.initRecordPath(MainActivity.getAppContext(this.activity));
            if (RecorderService.pathExtSDCard != null) {
                this.activity.setRecordPath(RecorderService.pathExtSDCard);
                MainActivity.setLocationPreferences(this.activity, this.activity.getSharedPreferences("location_recorder", 0));
                MainActivity.saveLocation(this.activity, RecorderService.pathExtSDCard);
                RecorderService.pathLocationTemp = RecorderService.pathExtSDCard;
            } else {
                // When no external card is found, the path is left unchanged and a warning is
                // shown, but the dialog below still closes.
                MainActivity.showMessageDialog(this.activity, MainActivity.getAppContext(this.activity).getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_warning), this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.error_check_location));
            }
        }
        // Runs in every branch so the screen shows whatever path is now in effect.
        this.activity.refreshLocation();
        dialog.dismiss();
    }
}
