package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Closes the rename dialog without renaming anything.
 */
public final class RenameCancelListener implements View.OnClickListener {

  private ListFileActivity activity;
  
  private Dialog dialog;
  private EditText inputField;
  
  public RenameCancelListener(ListFileActivity activity, EditText paramEditText, Dialog paramDialog)
  {
    this.activity = activity;
    this.inputField = paramEditText;
    this.dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
    this.dialog.dismiss();
  }
}
