/*
 * Opens a chooser of mail apps with a feedback message to a fixed mailbox, the subject and chooser
 * title taken from string resources. ACTION_SENDTO with a mailto URI limits the choice to apps
 * that handle mail.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class FeedbackMailClickListener
        implements View.OnClickListener {
    private SettingActivity activity;

    public FeedbackMailClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources()
                .getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.title_mail));
        intent.putExtra(Intent.EXTRA_TEXT, "");

        // If no app can handle the intent, the exception is swallowed and the click does nothing.
        try {
            this.activity.startActivity(Intent.createChooser(intent,
                    this.activity.getResources().getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.rate_dislike)));
        } catch (ActivityNotFoundException e) {
        }

    }
}
