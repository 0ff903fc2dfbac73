package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

/**
 * Steps forward to the next recording in the play list.
 */
public final class NextClickListener
  implements View.OnClickListener
{
  private FilePlayActivity activity;
  
  public NextClickListener(FilePlayActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Any exception is only logged. Steps already done, such as the index increment, are not
    // undone.
    try
    {
    // At the last index there is nothing later, so the click does nothing.
    if (FilePlayActivity.getCurrentIndex(activity) != FilePlayActivity.getRecordList(activity).getFiles().size() - 1)
    {
        // paused is cleared because playback starts over on the new file.
        this.activity.paused = false;
        FilePlayActivity.incrementIndex(this.activity);
        // After moving on, at least one file comes before, so Prev is enabled.
        FilePlayActivity.getPrevButton(this.activity).setEnabled(true);
        // The current player stops before the path changes, so playPath starts from a stopped
        // player.
        FilePlayActivity.stopPlayer(this.activity);
        // Name and path are both taken from the file at the new index.
        FilePlayActivity.setFileName(this.activity, ((RecordedFile)FilePlayActivity.getRecordList(this.activity).getFiles().get(FilePlayActivity.getCurrentIndex(this.activity))).getFile().getName());
        FilePlayActivity.getTitleText(this.activity).setText(FilePlayActivity.getFileName(this.activity));
        FilePlayActivity.setFilePath(this.activity, ((RecordedFile)FilePlayActivity.getRecordList(this.activity).getFiles().get(FilePlayActivity.getCurrentIndex(this.activity))).getFile().getAbsolutePath());
        FilePlayActivity.playPath(this.activity, FilePlayActivity.getFilePath(this.activity));
        // Next is disabled once the last file is reached.
        if (FilePlayActivity.getCurrentIndex(this.activity) == FilePlayActivity.getRecordList(this.activity).getFiles().size() - 1) {
            FilePlayActivity.getNextButton(this.activity).setEnabled(false);
        }
        else {
            FilePlayActivity.getNextButton(this.activity).setEnabled(true);
        }
    }
    }
    catch (Exception e)
      {
      e.printStackTrace();
      }
  }
}
