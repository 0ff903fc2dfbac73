/*
 * Saves the keep-screen-on flag whenever the switch changes. It also runs when
 * KeepScreenOnRowClickListener flips the switch from code, because setChecked notifies
 * checked-change listeners when the state changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener {
    private SettingActivity activity;
    public KeepScreenOnListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundRecorderPreferenceActivity.setKeepScreenOn(activity, isChecked);
    }
}
