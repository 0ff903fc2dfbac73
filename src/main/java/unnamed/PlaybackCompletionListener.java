package unnamed;

import android.media.MediaPlayer;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

/**
 * Resets the player once a track ends so the next play starts from the beginning.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private Mp3PlayerActivity activity;

    public PlaybackCompletionListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int i;
        // The seek bar is reset only if a player still exists, then the player is released
        // either way.
        if (Mp3PlayerActivity.getMediaPlayer(this.activity) != null) {
            Mp3PlayerActivity.getSeekBar(this.activity).setProgress(0);
        }
        Mp3PlayerActivity.resetPlayer(this.activity);
        i = RecorderConstants.statusPaused;
        Mp3PlayerActivity.setStatus(this.activity, i);
    }
}
