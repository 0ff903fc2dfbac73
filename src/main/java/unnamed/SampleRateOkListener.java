package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Applies the fixed 44100 Hz rate chosen in the quality dialog, then shows it and closes the
 * dialog.
 */
public final class SampleRateOkListener implements View.OnClickListener {
    private MainActivity activity;

    public SampleRateOkListener(MainActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        SoundRecorderPreferenceActivity.setSampleRate(this.activity, 44100);
        // The shown rate is read back from the preferences, so it matches what was actually
        // stored.
        MainActivity.applySampleRate(this.activity, SoundRecorderPreferenceActivity.kGetSampleRate(this.activity));
        // A dismiss failure is only logged, so the rate change still stands.
        try {
            this.activity.ratePopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
