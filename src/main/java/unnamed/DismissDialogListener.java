package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity activity) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
