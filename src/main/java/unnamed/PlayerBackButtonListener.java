/*
 * Click handler that forwards a tap to Mp3PlayerActivity's onBackPressed, so an on-screen button
 * acts like the back key.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlayerBackButtonListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public PlayerBackButtonListener(Mp3PlayerActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
