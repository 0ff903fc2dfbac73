/*
 * Handles the stereo choice in the recording channel popup; the popup is closed once the setting
 * is stored and its label refreshed.
 */
package unnamed;

import android.media.AudioFormat;
import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Saves the stereo channel config and refreshes the label from the stored mode.
 */
public final class MainChannelStereoListener implements View.OnClickListener {
    private MainActivity activity;

    public MainChannelStereoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The channel config is stored as the AudioFormat constant itself, written before
        // applyChannel runs.
        SoundRecorderPreferenceActivity.setChanelConfig(this.activity, AudioFormat.CHANNEL_IN_STEREO);
        MainActivity.applyChannel(this.activity, SoundRecorderPreferenceActivity.getMode(this.activity));
        // A failure while dismissing the popup is printed and ignored; the setting is already
        // saved by then.
        try {
            this.activity.channelPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
