/*
 * Opens the settings screen's quality dialog through SettingActivity's static helper, passing the
 * activity this listener was built with.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class QualityClickListener implements View.OnClickListener {
	
	private SettingActivity activity;

    public QualityClickListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onClick(View v) {
	     SettingActivity.showQualityDialog(activity);
	}
}
