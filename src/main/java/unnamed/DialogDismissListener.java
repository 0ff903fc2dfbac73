/*
 * Dialog button handler that dismisses whichever dialog invoked it; the activity argument is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(Mp3PlayerActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
