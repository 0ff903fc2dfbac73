/*
 * Asks the system to show the folder that holds the player's current file, using a VIEW intent
 * with the type resource/folder.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

import java.io.File;

public final class OpenFolderClickListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public OpenFolderClickListener(Mp3PlayerActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        Uri selectedUri = Uri.parse((new File(Mp3PlayerActivity.getFilePath(this.activity))).getParent());
        Intent fileExploreIntent = new Intent("android.intent.action.VIEW");
        fileExploreIntent.setDataAndType(selectedUri, "resource/folder");
        // The intent is started only when some installed activity resolves it; on devices without
        // a matching folder viewer the click does nothing instead of throwing.
        if (fileExploreIntent.resolveActivityInfo(this.activity.getPackageManager(), 0) != null) {
            this.activity.startActivity(fileExploreIntent);
        }
    }
}
