/*
 * Click handler for the main activity whose onClick does nothing; the activity argument is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class NoOpListener implements View.OnClickListener {


    public NoOpListener(MainActivity activity) {
    }

    @Override
    public final void onClick(View v) {
    }
}
