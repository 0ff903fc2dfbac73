/*
 * Makes a settings screen control act like the system back key by calling onBackPressed on the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class BackClickListener implements View.OnClickListener {
	private SettingActivity activity;

    public BackClickListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
