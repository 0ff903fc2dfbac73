package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.android.misoundrecorder.UtilsFun;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.io.File;
import java.sql.Date;

/**
 * Shows the details dialog for a recording.
 */
public final class ViewDetailListener implements View.OnClickListener {
  
  private ListFileActivity activity;
  private Dialog dialog;
  private int position;
  
  public ViewDetailListener(ListFileActivity activity, Dialog paramDialog, int paramInt)
  {
    this.activity = activity;
    this.dialog = paramDialog;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The item menu is closed before the details dialog opens.
    this.dialog.dismiss();
    Dialog detailDialog = new Dialog(this.activity);
    // Removes the title bar. Window features must be requested before setContentView.
    detailDialog.requestWindowFeature(1);
    // Color 0 is fully transparent, so the layout's own background shows.
    detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    detailDialog.setContentView(com.selvovio.voicerecorder.audiorecorder.free.R.layout.dialog_detail);
    // The name is read from the adapter row at position, while date, location, size and duration
    // come from currentPath.
    File localFile = new File(activity.currentPath);
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_name)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.file_name_dialog) + ": " + this.activity.fileAdapter.getRecordingAt(this.position).getFile().getName());
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_time_creat)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.create_time) + " " + new Date(localFile.lastModified()).toString());
    String str2 = Environment.getExternalStorageDirectory().toString();
    TextView noteTextView = (TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.note_location);
    String str1;
    // A path containing the external storage directory is labelled internal storage. Any other
    // path is labelled SD card.
    if (this.activity.currentPath.contains(str2))
    {
      str1 = "[" + this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.internal_storage) + "] ";
      noteTextView.setText(UtilsFun.noteStorage(this.activity, false));
    }
    else
    {
      str1 = "[" + this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.sd_card) + "] ";
      noteTextView.setText(UtilsFun.noteStorage(this.activity, true));
    }
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_location)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.save_location) + ": " + str1 + localFile.getPath());
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_size)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.file_size_string) + " " + MainActivity.formatSize(localFile.length()));
    TextView durationTextView = (TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_duration);
    // If the duration cannot be read, the error is printed, the duration row keeps its layout
    // text, and the dialog still shows.
    try
    {
      durationTextView.setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.duration) + " " + ListFileActivity.getDurationTextFor(this.activity, this.activity.currentPath));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    detailDialog.show();
  }
}
