/*
 * Shares one recording through the system chooser as an audio/mpeg stream. The stream is a file
 * URI built from the path of the adapter item at the given position. Any exception while building
 * or starting the intent is printed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class ShareItemListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  private Dialog dialog;
  private int position;
  
  public ShareItemListener(ListFileActivity activity, int position, Dialog dialog)
  {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    try
    {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
      intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + this.activity.fileAdapter.getRecordingAt(this.position).getFile().getPath()));
      intent.setType("audio/mpeg");
      this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.common_share)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Dismissal sits outside the try, so the menu closes even when sharing throws.
    this.dialog.dismiss();
  }
}
