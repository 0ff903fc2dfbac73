package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

/**
 * Closes the given dialog; the activity argument is ignored.
 */
public final class DialogCancelListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogCancelListener(Mp3PlayerActivity activity, Dialog me) {

        this.dialog = me;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
