/*
 * Click handler for the main activity that does nothing and keeps no reference to its argument.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class RecordBarNoOpListener implements View.OnClickListener {
    public RecordBarNoOpListener(MainActivity activity) {
    }

    @Override
    public final void onClick(View v) {
    }
}
