/*
 * Picks 22050 Hz in the sample-rate popup: the rate is stored, the display is updated from the
 * stored value, and the popup is closed.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class MainSampleRate22kListener implements View.OnClickListener {
    private MainActivity activity;

    public MainSampleRate22kListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SoundRecorderPreferenceActivity.setSampleRate(this.activity, 22050);
        // applySampleRate receives the value kGetSampleRate reads back after the write, not the
        // constant; a failure while dismissing is printed and ignored.
        MainActivity.applySampleRate(this.activity, SoundRecorderPreferenceActivity.kGetSampleRate(this.activity));
        try {
            this.activity.ratePopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
