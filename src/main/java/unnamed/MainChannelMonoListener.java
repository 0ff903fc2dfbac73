package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Saves channel config 12 and refreshes the label from the stored mode.
 */
public final class MainChannelMonoListener implements View.OnClickListener {
    private MainActivity activity;

    public MainChannelMonoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 12 is AudioFormat.CHANNEL_IN_STEREO, so this stores stereo despite the class name.
        SoundRecorderPreferenceActivity.setChanelConfig(this.activity, 12);
        MainActivity.applyChannel(this.activity, SoundRecorderPreferenceActivity.getMode(this.activity));
        try {
            // Dismiss failures, such as a dialog that is no longer shown, are only logged; the
            // setting is already saved.
            this.activity.channelPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
