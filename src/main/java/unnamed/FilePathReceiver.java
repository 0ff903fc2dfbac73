/*
 * Receiver that reports the outcome of saving or renaming to MainActivity. A non-empty new path in
 * the extras becomes the recorder's file path and dispatches the file-saved status; a missing or
 * empty path dispatches the stopped status and removes the notification.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class FilePathReceiver extends BroadcastReceiver {
    private MainActivity activity;

    public FilePathReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The intent must carry extras, since getExtras returns null when none were put.
            String fileNewNamePath = intent.getExtras().getString(RecorderConstants.actionModifyFileNewName);
            if (fileNewNamePath != null && fileNewNamePath.length() > 0) {
                RecorderService.setFilePath(fileNewNamePath);
                MainActivity.dispatchStatus(this.activity, RecorderConstants.statusFileSaved);
            } else {
                MainActivity.dispatchStatus(this.activity, RecorderConstants.statusStopped);
                RecorderService.removeNotification(context);
            }
        }
    }
}
