/*
 * Stores the chosen sample rate, in hertz, through SoundRecorderPreferenceActivity and then
 * refreshes the quality summary text.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class SampleRateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private SettingActivity activity;
    public SampleRateCheckedListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button maps to one rate: 11025, 16000, 22050 or 44100. The 11kHz and 44kHz labels
		// are rounded versions of 11025 and 44100. An unmatched id stores nothing, but the summary
		// still refreshes.
		if(checkedId==R.id.rad_button_frame_rate_11kHz)
			SoundRecorderPreferenceActivity.setSampleRate(activity, 11025);
		if(checkedId==R.id.rad_button_frame_rate_16kHz)
			SoundRecorderPreferenceActivity.setSampleRate(activity, 16000);
		if(checkedId==R.id.rad_button_frame_rate_22kHz)
			SoundRecorderPreferenceActivity.setSampleRate(activity, 22050);
		if(checkedId==R.id.rad_button_frame_rate_44kHz)
			SoundRecorderPreferenceActivity.setSampleRate(activity, 44100);
		activity.qualityText.setText(SoundRecorderPreferenceActivity.showQuality(activity));
	}
}
