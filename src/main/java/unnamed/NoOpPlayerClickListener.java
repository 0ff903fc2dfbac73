/*
 * Click handler for the player screen that ignores both its constructor argument and every click.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class NoOpPlayerClickListener implements View.OnClickListener {
    public NoOpPlayerClickListener(Mp3PlayerActivity me) {
    }

    @Override
    public final void onClick(View it) {
    }
}
