/*
 * Back button on the info screen; a tap runs the activity's onBackPressed, behaving just like the
 * system back key.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;

public final class InfoBackListener implements View.OnClickListener {
    private InfoActivity activity;

    public InfoBackListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
