/*
 * Click handler that calls Mp3PlayerActivity.getNextButton with the stored activity on every click
 * and discards the returned value.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlayerButtonListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public PlayerButtonListener(Mp3PlayerActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        Mp3PlayerActivity.getNextButton(this.activity);
    }
}
