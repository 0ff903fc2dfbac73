/*
 * Handles a click on the pass-code row by setting the switch to the opposite of the stored enabled
 * flag. The flag is read from preferences, not from the switch.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class PassEnableClickListener implements View.OnClickListener {
	private SettingActivity activity;
    public PassEnableClickListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
    @Override
    public final void onClick(View v) {
    	// When this changes the switch, its checked-change listener runs, for example
    	// PassCodeToggleListener opening the create or destroy screen.
    	activity.enablePasscodeToggle.setChecked(SoundRecorderPreferenceActivity.getPassEnable(activity)==false);
    }
}
