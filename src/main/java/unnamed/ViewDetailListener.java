/*
 * Replaces the item menu with a details dialog showing name, last-modified time, storage location,
 * size and duration. The name comes from the adapter entry at the given position, while the time,
 * location, size and duration are read from the activity's current path. The location is labeled
 * internal storage when that path contains the external storage directory, and SD card otherwise,
 * each with a matching storage note. If reading the duration fails, the dialog is still shown.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.misoundrecorder.UtilsFun;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.io.File;
import java.sql.Date;

public final class ViewDetailListener implements View.OnClickListener {
  
  private ListFileActivity activity;
  private Dialog dialog;
  private int position;
  
  public ViewDetailListener(ListFileActivity activity, Dialog menuDialog, int position)
  {
    this.activity = activity;
    this.dialog = menuDialog;
    this.position = position;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.dialog.dismiss();
    // A title-less dialog with a transparent window background lets the layout's own background
    // show.
    Dialog detailDialog = new Dialog(this.activity);
    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    detailDialog.setContentView(com.selvovio.voicerecorder.audiorecorder.free.R.layout.dialog_detail);
    // The File is used only for metadata; lastModified and length return 0 when the file does not
    // exist.
    File file = new File(activity.currentPath);
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_name)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.file_name_dialog) + ": " + this.activity.fileAdapter.getRecordingAt(this.position).getFile().getName());
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_time_creat)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.create_time) + " " + new Date(file.lastModified()).toString());
    String storageRoot = Environment.getExternalStorageDirectory().toString();
    TextView noteTextView = (TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.note_location);
    String locationLabel;
    // This is a substring check, so a path containing the root text anywhere counts as internal.
    // Example: with root "/storage/emulated/0", the path "/storage/emulated/0/rec/a.mp3" gets the
    // internal label and a note built with false.
    if (this.activity.currentPath.contains(storageRoot))
    {
      locationLabel = "[" + this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.internal_storage) + "] ";
      noteTextView.setText(UtilsFun.noteStorage(this.activity, false));
    }
    else
    {
      locationLabel = "[" + this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.sd_card) + "] ";
      noteTextView.setText(UtilsFun.noteStorage(this.activity, true));
    }
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_location)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.save_location) + ": " + locationLabel + file.getPath());
    ((TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_size)).setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.file_size_string) + " " + MainActivity.formatSize(file.length()));
    TextView durationTextView = (TextView)detailDialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.dialog_detail_duration);
    // If the duration lookup throws, the trace is printed and the duration view keeps its layout
    // text.
    try
    {
      durationTextView.setText(this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.duration) + " " + ListFileActivity.getDurationTextFor(this.activity, this.activity.currentPath));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    detailDialog.show();
  }
}
