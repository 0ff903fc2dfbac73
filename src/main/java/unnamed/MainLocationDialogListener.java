/*
 * Handles the two choices of the save-location dialog: one instance switches recordings to the
 * default save path, the other to the external SD card path if one is found. Either way the
 * storage display is refreshed and the dialog closed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class MainLocationDialogListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    /**
     * Fixed at construction; the dialog's which index is not consulted, so each button needs its
     * own instance.
     */
    private boolean useDefaultLocation;

    public MainLocationDialogListener(MainActivity activity, boolean useDefaultLocation) {
        this.activity = activity;
        this.useDefaultLocation = useDefaultLocation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.useDefaultLocation) {
            this.activity.changeSavePath(SoundRecorderPreferenceActivity.getSavePath(MainActivity.getContext(this.activity)));
            // changeSavePath has already saved the new path; the location preferences are reloaded
            // from the "location_recorder" file and the path is read back.
            MainActivity.setLocationPrefs(this.activity, this.activity.getSharedPreferences("location_recorder", Context.MODE_PRIVATE));
            MainActivity.setSavePath(this.activity, MainActivity.getLocationPrefs(this.activity).getString("location_recoder", ""));
            // pathLocationTemp is a static field on RecorderService, so the new path reaches it
            // without going through the activity.
            RecorderService.pathLocationTemp = MainActivity.getSavePath(this.activity);
        } else {
            // Storage paths are refreshed first, so pathExtSDCard reflects current storage before
            // it is tested for null.
            this.activity.refreshStoragePaths(MainActivity.getContext(this.activity));
            if (RecorderService.pathExtSDCard != null) {
                this.activity.changeSavePath(RecorderService.pathExtSDCard);
                MainActivity.setLocationPrefs(this.activity, this.activity.getSharedPreferences("location_recorder", Context.MODE_PRIVATE));
                MainActivity.setSavePath(this.activity, RecorderService.pathExtSDCard);
                RecorderService.pathLocationTemp = RecorderService.pathExtSDCard;
            } else {
                // With no external card path, the save path is left unchanged and a dialog shows
                // the error_check_location text under a warning title.
                MainActivity.showAlert(this.activity, MainActivity.getContext(this.activity).getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_warning), this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.error_check_location));
            }
        }
        this.activity.updateStorageDisplay();
        dialog.dismiss();
    }
}
