/*
 * Closes the given dialog when a view is clicked; the activity argument is accepted but not
 * stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class DialogCancelListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogCancelListener(Mp3PlayerActivity activity, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
