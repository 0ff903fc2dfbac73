/*
 * Click listener that asks the player activity to toggle playback of its own media player, passing
 * true as the flag argument.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlaybackToggleClickListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public PlaybackToggleClickListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Mp3PlayerActivity.togglePlayback
                (this.activity, Mp3PlayerActivity.getMediaPlayer
                        (this.activity), true);
    }
}
