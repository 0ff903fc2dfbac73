/*
 * Close button for the file player: a tap is handled the same as the system back key, through the
 * activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class FilePlayBackListener implements View.OnClickListener {
    private FilePlayActivity activity;

    public FilePlayBackListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
