/*
 * Detail button for the file player: a tap asks the activity to show its detail dialog, and the
 * listener keeps nothing but the activity reference.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class FilePlayDetailListener implements View.OnClickListener {
    private FilePlayActivity activity;

    public FilePlayDetailListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showDetailDialog();
    }
}
