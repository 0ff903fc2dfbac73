/*
 * Confirm handler for the rename dialog. It hides the keyboard, validates the typed name, builds a
 * slash-prefixed name with the extension, and renames the previous file inside the save folder. On
 * success it points RecorderService at the new full path, dispatches the file-saved status and
 * shows a toast. An existing target or a failed rename raises an alert instead.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.UtilsFun;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;

public final class RenameClickListener implements View.OnClickListener {
    private MainActivity activity;
    private EditText nameInput;
    private String previousName;
    private String fileExtension;
    private Dialog dialog;

    public RenameClickListener(MainActivity activity, EditText nameInput, String previousName, String fileExtension, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.previousName = previousName;
        this.fileExtension = fileExtension;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        String oldName = this.previousName;
        String newName = this.nameInput.getText().toString();
        // A name containing a character that UtilsFun.hasInvalidFileNameChar rejects stops here
        // with a toast, and the dialog stays open.
        if(UtilsFun.hasInvalidFileNameChar(newName)) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.can_not_rename), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Example: input "memo" with extension ".mp3" becomes "/memo.mp3". previousName is
            // compared in this same form, so it must also start with a slash and include the
            // extension.
            newName = "/" + newName + this.fileExtension;
            String renamedFilename = newName;
            // Keeping the same name counts as a successful save: a toast is shown and the dialog
            // closes without touching the file.
            if(renamedFilename.equals(oldName)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.file) + ' ' + oldName + ' ' + this.activity.getString(R.string.file_was_saved), Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                return;
            } else {
                File file = new File(MainActivity.getSavePath(this.activity) + renamedFilename);
                // An empty name with one of these three extensions leaves the dialog open with no
                // message. The check ignores case, so "/.MP3" also matches.
                if(renamedFilename.equalsIgnoreCase("/.mp3") || (renamedFilename.equalsIgnoreCase("/.ogg")) || (renamedFilename.equalsIgnoreCase("/.wav"))) {
                    // an extension without a name is ignored
                } else if(file.exists()) {
                    // The alert appears over the dialog, which stays open so another name can be
                    // typed.
                    String title = this.activity.getString(R.string.title_warning);
                    String message = this.activity.getString(R.string.title_warning_file_exist);
                    MainActivity.showAlert(this.activity, title, message);
                } else {
                    // renameFile receives the folder and both slash-prefixed names separately. If
                    // it fails, an alert is shown, but the dialog is still dismissed below.
                    if(!RecorderUtils.renameFile(MainActivity.getSavePath(this.activity), oldName, renamedFilename)) {
                        String title = MainActivity.getContext(this.activity).getString(R.string.title_warning);
                        String message = MainActivity.getContext(this.activity).getString(R.string.cannot_rename);
                        MainActivity.showAlert(this.activity, title, message);
                    } else {
                        // The recorder's current file becomes the save folder joined with the new
                        // name, before the status is dispatched, so whatever handles the status
                        // sees the renamed path.
                        RecorderService.setFilePath(MainActivity.getSavePath(this.activity) + renamedFilename);
                        MainActivity.dispatchStatus(this.activity, RecorderConstants.statusFileSaved);
                        Toast.makeText(this.activity, this.activity.getString(R.string.file) + ' ' + renamedFilename + ' ' + this.activity.getString(R.string.file_was_saved), Toast.LENGTH_SHORT).show();
                    }

                    this.dialog.dismiss();
                    return;
                }
            }
        }
    }
}
