/*
 * Click handler for one option in the main screen's sample-rate popup.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Saves the 44100 Hz rate, then shows it and closes the sample-rate popup.
 */
public final class MainSampleRate44kListener implements View.OnClickListener {
    private MainActivity activity;

    public MainSampleRate44kListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SoundRecorderPreferenceActivity.setSampleRate(this.activity, 44100);
        // The rate shown is read back from preferences rather than taken from the constant, so the
        // display matches what was stored.
        MainActivity.applySampleRate(this.activity, SoundRecorderPreferenceActivity.kGetSampleRate(this.activity));
        try {
            // Exceptions from dismiss are caught and logged, so the saved rate stays in effect
            // even if the popup cannot close.
            this.activity.ratePopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
