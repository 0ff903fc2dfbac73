/*
 * Closes the menu and opens the player screen, packing the whole recordings list and the tapped
 * position into a bundle.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlayItemListener
  implements View.OnClickListener
{
  private ListFileActivity activity;
  private Dialog dialog;
  private int position;
  
  public PlayItemListener(ListFileActivity activity, Dialog dialog, int position)
  {
    this.activity = activity;
    this.dialog = dialog;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.dismiss();
    Intent intent = new Intent(activity, FilePlayActivity.class);
    Bundle bundle = new Bundle();
    // The static list is wrapped in a serializable file list so it can travel in the intent
    // extras. The player starts at the given index in that list, so the position must match the
    // list's order at click time.
    bundle.putSerializable(Mp3PlayerActivity.EXTRA_FILE_LIST, new FileList(RecordingListAdapter.recordings));
    bundle.putInt(Mp3PlayerActivity.EXTRA_POSITION, this.position);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }
}
