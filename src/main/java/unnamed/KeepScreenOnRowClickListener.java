/*
 * Flips the keep-screen-on switch when its row is clicked. It saves nothing itself; storing the
 * value relies on a checked-change listener on the switch, such as KeepScreenOnListener.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class KeepScreenOnRowClickListener implements View.OnClickListener {
	
	private SettingActivity activity;
    public KeepScreenOnRowClickListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
	}
	@Override
	public final void onClick(View v) {
        activity.keepScreenOnToggle.setChecked(!activity.keepScreenOnToggle.isChecked());
	}
}
