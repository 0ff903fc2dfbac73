/*
 * Dialog button handler that dismisses the player's delete dialog, fetched from the activity
 * rather than the dialog passed to onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlayerDeleteCancelListener implements DialogInterface.OnClickListener {
    private Mp3PlayerActivity activity;

    public PlayerDeleteCancelListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Mp3PlayerActivity.getDeleteDialog(this.activity).dismiss();
    }
}
