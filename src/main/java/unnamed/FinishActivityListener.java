/*
 * Dialog button handler that finishes the stored MainActivity whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
