/*
 * Cancel handler for the rename dialog. It hides the soft keyboard attached to the name field's
 * window, then dismisses the dialog without reading or applying the entered text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class CancelRenameListener implements View.OnClickListener {
    private MainActivity activity;
    private EditText nameInput;
    private Dialog dialog;

    public CancelRenameListener(MainActivity activity, EditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        this.dialog.dismiss();
    }
}
