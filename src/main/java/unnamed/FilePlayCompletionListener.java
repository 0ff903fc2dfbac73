package unnamed;

import android.media.MediaPlayer;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * When playback ends, fills the bar, shows the paused icon and marks the player paused, matching
 * the state a manual pause leaves.
 */
public final class FilePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    private FilePlayActivity activity;

    public FilePlayCompletionListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Setting progress to the full duration assumes the bar's maximum is the duration.
        FilePlayActivity.getProgressSeekBar(this.activity).setProgress(FilePlayActivity.getMediaPlayer(this.activity).getDuration());
        FilePlayActivity.getPlayPauseView(this.activity).setImageResource(R.drawable.btn_play);
        this.activity.paused = true;
    }
}
