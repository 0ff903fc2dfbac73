/*
 * Opens the player's delete-confirmation dialog for the file currently loaded in
 * Mp3PlayerActivity, with a localized title and message.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

public final class DeleteFileClickListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public DeleteFileClickListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String msgTitle = this.activity.getResources().getString(R.string.delete_file_title);
        String msgStr = this.activity.getResources().getString(R.string.delete_file_message);
        // The path is read at click time, so the dialog targets whichever track is current when
        // the user taps.
        Mp3PlayerActivity.showDeleteDialog(this.activity, msgTitle, msgStr, Mp3PlayerActivity.getFilePath(this.activity));
    }
}
