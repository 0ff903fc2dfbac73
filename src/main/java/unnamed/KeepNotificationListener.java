package unnamed;

import android.widget.CompoundButton;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

/**
 * Stores the "keep notification" preference whenever the switch changes.
 */
public final class KeepNotificationListener
        implements CompoundButton.OnCheckedChangeListener {
    private SettingActivity activity;

    public KeepNotificationListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The saved value decides whether the recording notification is posted, and whether it is
        // removed when recording stops or fails.
        SoundRecorderPreferenceActivity.setKeepNotification(this.activity, checked);
    }
}
