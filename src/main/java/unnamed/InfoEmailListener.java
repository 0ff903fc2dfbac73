/*
 * Feedback button on the info screen that hands FileUtils.sendEmail a fixed recipient and a
 * subject taken from the title_mail string resource of the current locale.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;

public final class InfoEmailListener implements View.OnClickListener {
    private InfoActivity activity;

    public InfoEmailListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FileUtils.sendEmail(this.activity, "feedback@mail.example", this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_mail));
    }
}
