/*
 * Closes the clicked dialog and ignores the button index; the play activity given to the
 * constructor is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class OkClickListener implements DialogInterface.OnClickListener {
    
  public OkClickListener(FilePlayActivity activity)
  {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
