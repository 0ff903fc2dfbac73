/*
 * Steps playback back one recording in the play activity's list. The index is lowered and the
 * player stopped, then the new entry's name and path are loaded, shown and played. On reaching the
 * first entry the previous button is disabled, and the next button is always re-enabled.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class PrevClickListener
  implements View.OnClickListener
{
  private FilePlayActivity activity;
  
  public PrevClickListener(FilePlayActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    try
    {
    // At index 0 the click does nothing. Any exception during the switch is printed and the
    // remaining steps are skipped. Example: at index 1, a click moves to 0, plays that file and
    // disables previous.
    if (FilePlayActivity.getCurrentIndex(activity) != 0)
    {
        this.activity.paused = false;
        FilePlayActivity.decrementIndex(this.activity);
        FilePlayActivity.getNextButton(this.activity).setEnabled(true);
        FilePlayActivity.stopPlayer(this.activity);
        FilePlayActivity.setFileName(this.activity, ((RecordedFile)FilePlayActivity.getRecordList(this.activity).getFiles().get(FilePlayActivity.getCurrentIndex(this.activity))).getFile().getName());
        FilePlayActivity.getTitleText(this.activity).setText(FilePlayActivity.getFileName(this.activity));
        FilePlayActivity.setFilePath(this.activity, ((RecordedFile)FilePlayActivity.getRecordList(this.activity).getFiles().get(FilePlayActivity.getCurrentIndex(this.activity))).getFile().getAbsolutePath());
        FilePlayActivity.playPath(this.activity, FilePlayActivity.getFilePath(this.activity));
        if (FilePlayActivity.getCurrentIndex(this.activity) == 0) {
            FilePlayActivity.getPrevButton(this.activity).setEnabled(false);
        }
        else {
            FilePlayActivity.getPrevButton(this.activity).setEnabled(true);
        }
    }
    }
    catch (Exception e)
      {
      e.printStackTrace();
      }
  }
}
