/*
 * Checks the typed name and renames a recording within its folder, keeping the given extension. A
 * name with invalid characters only shows a toast, and a name that is empty apart from the
 * extension is silently ignored. An existing target raises a warning dialog. On success the list
 * is reloaded, sorted, refreshed and scrolled to the renamed file, and the new path is broadcast
 * when this was the last recording. For invalid, empty or clashing names the keyboard and rename
 * dialog stay open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

import java.io.File;

public final class RenameOkListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  private Dialog dialog;
  private String extension;
  private String folderPath;
  private EditText nameInput;
  private String originalName;
  private boolean isLastRecording;
  
  public RenameOkListener(ListFileActivity activity, String originalName, EditText nameInput, String extension, String folderPath, boolean isLastRecording, Dialog dialog)
  {
    this.activity = activity;
    this.originalName = originalName;
    this.nameInput = nameInput;
    this.extension = extension;
    this.folderPath = folderPath;
    this.isLastRecording = isLastRecording;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    String originalName = this.originalName;
    String inputText = this.nameInput.getText().toString();
    if (UtilsFun.hasInvalidFileNameChar(inputText))
    {
      Toast.makeText(this.activity, this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.can_not_rename), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The leading slash joins the name to the folder path. Example: input "memo" with extension
      // ".mp3" in folder "/rec" gives "/rec/memo.mp3".
      String newName = "/" + inputText + this.extension;
      File newFile = new File(this.folderPath + newName);
      // an empty name with only the extension is ignored
      if (!((newName.equalsIgnoreCase("/.mp3")) || (newName.equalsIgnoreCase("/.ogg")) || (newName.equalsIgnoreCase("/.wav"))))
      {
        // On a clash only the warning is shown; the rename dialog stays up so another name can be
        // typed.
        if (newFile.exists())
        {
          String title = this.activity.getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_warning);
          String message = this.activity.getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_warning_file_exist);
          ListFileActivity.createWarningDialog(this.activity, title, message);
        }
        else
        {
          if (!RecorderUtils.renameFile(this.folderPath, originalName, newName))
          {
            String message = this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.error_file_was_not_be_rename);
            // A failed rename shows a warning, then falls through to close the keyboard and dialog
            // just as a success does.
            ListFileActivity.showWarningDialogFor(this.activity, message);
          }
          else
          {
            this.activity.fileAdapter.getSelectedPosition();
            String newPath = this.folderPath + newName;
            this.activity.fileAdapter.reload();
            this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
            this.activity.fileAdapter.notifyDataSetChanged();
            this.activity.updateFileSummary();
            if (this.isLastRecording) {
              ListFileActivity.broadcastFilePath(this.activity, newPath);
            }
            // The list is sorted again before the new path's index is looked up, so the scroll
            // target matches the current sort order.
            this.activity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.activity));
            ListFileActivity.getFileListView(this.activity).setSelection(RecordingListAdapter.indexOfPath(newPath));
          }
          ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
          this.dialog.dismiss();
        }
      }
    }
  }
}
