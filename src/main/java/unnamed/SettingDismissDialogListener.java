/*
 * Handles a dialog button by dismissing that dialog. The activity passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class SettingDismissDialogListener implements DialogInterface.OnClickListener {
	public SettingDismissDialogListener(SettingActivity settingActivity) {
		
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
    }
}
