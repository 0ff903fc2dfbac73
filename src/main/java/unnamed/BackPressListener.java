/*
 * Click handler that forwards a tap to the MicroAudjustActivity's onBackPressed, so an on-screen
 * view acts like the back key.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MicroAudjustActivity;

public final class BackPressListener implements View.OnClickListener {
    private MicroAudjustActivity activity;

    public BackPressListener(MicroAudjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
