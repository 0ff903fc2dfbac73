/*
 * Toggles playback on the file player's shared MediaPlayer from one button, swapping the icon to
 * show what the next tap will do.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Play/pause toggle for the file player; the activity's paused flag is set true while paused and
 * false while playing.
 */
public final class FilePlayPauseListener implements View.OnClickListener {
    private FilePlayActivity activity;

    public FilePlayPauseListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (FilePlayActivity.getMediaPlayer(this.activity).isPlaying()) {
                FilePlayActivity.getMediaPlayer(this.activity).pause();
                this.activity.paused = true;
                FilePlayActivity.getPlayPauseView(this.activity).setImageResource(R.drawable.btn_play);
                // Returning here keeps the start branch below from running right after a pause.
                return;
            }
            // Reached whenever the player is not playing, including after the completion listener
            // has marked it paused; if start throws, the flag and icon stay as they were.
            FilePlayActivity.getMediaPlayer(this.activity).start();
            this.activity.paused = false;
            FilePlayActivity.getPlayPauseView(this.activity).setImageResource(R.drawable.btn_pause);
        } catch (Exception e) {
        }
    }
}
