/*
 * Confirms a delete from the player: it removes the file at the path captured when the dialog was
 * built, then closes the delete dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

import java.io.File;

public final class PlayerDeleteConfirmListener implements DialogInterface.OnClickListener {
    private String filePath;
    private Mp3PlayerActivity activity;

    public PlayerDeleteConfirmListener(Mp3PlayerActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The status change and stop broadcast happen only if File.delete returns true; on failure
        // the dialog still closes and nothing else changes.
        if (new File(this.filePath).delete()) {
            int statusStopped = RecorderConstants.statusStopped;
            Mp3PlayerActivity.setStatus(this.activity, statusStopped);
            new StopRecordBroadcaster(Mp3PlayerActivity.getAppContext(this.activity)).sendStopBroadcast();
        }
        Mp3PlayerActivity.getDeleteDialog(this.activity).dismiss();
    }
}
