/*
 * Renames a file from the player's rename dialog by joining the folder, a slash, the typed name
 * and the fixed extension. A name that already exists is refused with a warning, and a failed
 * rename is reported. On success it updates the activity's file path and status and broadcasts a
 * stop.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;

public final class RenameConfirmListener implements View.OnClickListener {
    private Dialog dialog;
    private EditText nameInput;
    private String extension;
    private String folderPath;
    private String oldName;
    private Mp3PlayerActivity activity;

    public RenameConfirmListener(Mp3PlayerActivity me, String oldName, EditText nameInput, String extension, String folderPath, Dialog dialog) {
        this.activity = me;
        this.oldName = oldName;
        this.nameInput = nameInput;
        this.extension = extension;
        this.folderPath = folderPath;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        String oldFileName = this.oldName;
        String newFileName = nameInput.getText().toString();
        // With folder /rec, input memo and extension .wav, newName is /memo.wav and newFile is
        // /rec/memo.wav.
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(newFileName);
        sb.append(this.extension);
        String newName = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.folderPath);
        sb2.append(newName);
        File newFile = new File(sb2.toString());
        // An empty input does nothing and leaves the dialog open; comparing equalsIgnoreCase
        // against an empty string works like isEmpty.
        if (!newFileName.equalsIgnoreCase("")) {
            // A name clash shows a warning and keeps the dialog open, so the user can type another
            // name.
            if (newFile.exists()) {
                String msgTitle = this.activity.getString(R.string.title_warning);
                String msgStr = this.activity.getString(R.string.title_warning_file_exist);
                Mp3PlayerActivity.showWarningDialog(this.activity, msgTitle, msgStr);
            } else {
                // renameFile receives the slash-prefixed newName, the same form used to build
                // newFile above.
                if (!RecorderUtils.renameFile(this.folderPath, oldFileName, newName)) {
                    String msgTitle2 = Mp3PlayerActivity.getAppContext(this.activity).getString(R.string.title_warning);
                    String msgStr2 = "Error, File was not be renamed!";
                    Mp3PlayerActivity.showWarningDialog(this.activity, msgTitle2, msgStr2);
                } else {
                    int statusFileSaved = RecorderConstants.statusFileSaved;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(this.folderPath);
                    sb3.append(newName);
                    Mp3PlayerActivity.setFilePath(this.activity, sb3.toString());
                    Mp3PlayerActivity.setStatus(this.activity, statusFileSaved);
                    new StopRecordBroadcaster(Mp3PlayerActivity.getAppContext(this.activity)).sendStopBroadcast();
                }
                // The dialog closes after any rename attempt on a new name, whether the rename
                // succeeded or not.
                this.dialog.dismiss();
            }

        }

    }
}
