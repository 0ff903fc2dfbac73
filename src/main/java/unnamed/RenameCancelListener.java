/*
 * Cancels a rename by hiding the soft keyboard through the name input's window token, then
 * dismissing the dialog. The keyboard is hidden before the dismiss, and neither the typed text nor
 * any file is touched.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class RenameCancelListener implements View.OnClickListener {

  private ListFileActivity activity;
  
  private Dialog dialog;
  private EditText inputField;
  
  public RenameCancelListener(ListFileActivity activity, EditText inputField, Dialog dialog)
  {
    this.activity = activity;
    this.inputField = inputField;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
    this.dialog.dismiss();
  }
}
