/*
 * Opens a chooser of mail apps prefilled with the feedback recipient and a localized subject.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;

public final class InfoFeedbackListener implements View.OnClickListener {
    private InfoActivity activity;

    public InfoFeedbackListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choices to apps that handle mail addresses;
        // the chooser title comes from the rate_dislike string.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_mail));
        try {
            // If no activity can take the intent, the exception is caught and the tap does
            // nothing.
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.rate_dislike)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
