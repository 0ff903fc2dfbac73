/*
 * Flips the keep-notification switch when its row is clicked and saves the new state through
 * SoundRecorderPreferenceActivity.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class KeepNotificationToggleListener implements View.OnClickListener {
    private SettingActivity activity;
    public KeepNotificationToggleListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
    @Override
    public final void onClick(View v) {
    	// The saved value is computed from the switch widget, not read from preferences, so the
    	// widget and the stored flag end up equal.
    	boolean state = !activity.keepNotificationToggle.isChecked(); 
    	activity.keepNotificationToggle.setChecked(state);
    	SoundRecorderPreferenceActivity.setKeepNotification(activity, state);

    }
}
