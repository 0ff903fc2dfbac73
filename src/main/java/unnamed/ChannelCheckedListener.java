/*
 * Stores the chosen recording channel layout through SoundRecorderPreferenceActivity, as an
 * AudioFormat input-channel constant for mono or stereo. It then refreshes the quality summary on
 * the settings screen.
 */
package unnamed;

import android.media.AudioFormat;
import android.widget.RadioGroup;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class ChannelCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private SettingActivity activity;
    public ChannelCheckedListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// These are two separate checks. An id that matches neither button stores nothing, but the
		// quality text below is still refreshed.
		if(checkedId==R.id.rad_button_chanel_mono)
			SoundRecorderPreferenceActivity.setChanelConfig(activity, AudioFormat.CHANNEL_IN_MONO);
		if(checkedId==R.id.rad_button_chanel_stereo)
			SoundRecorderPreferenceActivity.setChanelConfig(activity, AudioFormat.CHANNEL_IN_STEREO);
		// The summary is read back after the store, so it already reflects the new channel
		// setting.
		activity.qualityText.setText(SoundRecorderPreferenceActivity.showQuality(activity));
	}
}
