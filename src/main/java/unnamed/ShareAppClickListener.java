/*
 * Handles the info screen's share button. The chooser lets the user pick any app that accepts
 * plain text.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;

/**
 * Shares the app's name as plain text through an ACTION_SEND chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    private InfoActivity activity;

    public ShareAppClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type is what lets messaging and mail apps match the intent.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.app_name));
        // If no activity can take the intent, the exception is swallowed and the click does
        // nothing.
        try {
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.share)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
