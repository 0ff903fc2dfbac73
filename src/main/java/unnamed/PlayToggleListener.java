/*
 * Play/pause button for Mp3PlayerActivity: it pauses when a player exists and is playing, and
 * otherwise starts playback.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlayToggleListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public PlayToggleListener(Mp3PlayerActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        try {
            // A null player counts as not playing, so the first tap starts playback; exceptions
            // from either call are printed.
            if (Mp3PlayerActivity.getMediaPlayer(this.activity) != null && Mp3PlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
                Mp3PlayerActivity.pausePlayback(this.activity);
            } else {
                this.activity.startPlayback();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
