/*
 * Opens the file loaded in the player in RingdroidEditActivity and pauses any running playback so
 * it does not keep going behind the editor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.recorder.ringdroid.RingdroidEditActivity;

public final class FilePlayEditListener implements View.OnClickListener {
    private FilePlayActivity activity;

    public FilePlayEditListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(this.activity, RingdroidEditActivity.class);
            // The path travels under the "pathAudio" extra key, and request code 1 comes back to
            // this activity's onActivityResult when the editor finishes.
            intent.putExtra("pathAudio", FilePlayActivity.getFilePath(this.activity));
            this.activity.startActivityForResult(intent, 1);
            // Playback is paused only if it is running, and the icon is switched to play; any
            // failure here is printed and ignored.
            if (FilePlayActivity.getMediaPlayer(this.activity).isPlaying()) {
                FilePlayActivity.getMediaPlayer(this.activity).pause();
                FilePlayActivity.getPlayPauseView(this.activity).setImageResource(R.drawable.btn_play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
