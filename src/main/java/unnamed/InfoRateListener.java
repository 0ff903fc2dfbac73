/*
 * Rating button on the info screen; the tap is passed straight to FileUtils.rateApp with the
 * activity as context.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;

public final class InfoRateListener implements View.OnClickListener {
    private InfoActivity activity;

    public InfoRateListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FileUtils.rateApp(this.activity);
    }
}
