/*
 * Receives file-modify broadcasts and updates the player status. A non-empty new name marks the
 * file as saved; anything else marks playback stopped and removes the recorder notification.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class FileEventReceiver extends BroadcastReceiver {
    private Mp3PlayerActivity activity;

    public FileEventReceiver(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String newName = bundle.getString(RecorderConstants.actionModifyFileNewName);
            // A null name and an empty name both fall through to the stopped branch.
            if (newName != null && newName.length() > 0) {
                Mp3PlayerActivity.setStatus(this.activity, RecorderConstants.statusFileSaved);
            } else {
                Mp3PlayerActivity.setStatus(this.activity, RecorderConstants.statusStopped);
                RecorderService.removeNotification(context);
            }
        }
    }
}
