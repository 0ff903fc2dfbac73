/*
 * Dialog button handler that opens this app's page in the system settings. It is opened for a
 * result under the activity's settingsRequestCode, so the return reaches MainActivity's
 * onActivityResult with that code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Opens the app's details in the system settings, where denied permissions can be granted.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public PermissionSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from the app's own package name decides which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, activity.settingsRequestCode);
    }
}
