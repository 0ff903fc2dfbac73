package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Rate, feedback-mail and open-folder actions shared by the main, info and settings screens.
 */
public final class FileUtils {
    /**
     * Shows the rate dialog and returns whether it is showing. Full stars rate the app in the store, fewer stars send a feedback mail to email with
     * title as subject; "later" closes the dialog and the screen that asked.
     */
    public static boolean showFeedbackDialog(final Context context, int ask, final String email, final String title) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog_activity);
        final RatingBar stars = (RatingBar) dialog.findViewById(R.id.rating_5_stars);
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before either intent starts, so it does not stay open behind
                // the launched screen.
                dialog.dismiss();
                // Only a full rating opens the store. With 5 stars, 5.0 rates and 4.5 sends mail.
                if (stars.getRating() >= stars.getNumStars()) {
                    rateApp(context);
                } else {
                    sendEmail(context, email, title);
                }
            }
        });
        dialog.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only an Activity can be finished. With any other context, just the dialog
                // closes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
        // show() has just run, so this reports the state right after showing.
        return dialog.isShowing();
    }

    /**
     * Opens the app's store page.
     */
    public static void rateApp(Context context) {
        // Needs an app that handles market: links, otherwise startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Opens a mail chooser addressed to address with the given subject and an empty body.
     */
    public static void sendEmail(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // SENDTO with a mailto: URI limits the choice to mail apps. The address is appended as
        // given.
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.rate_dislike)));
    }

    /**
     * Opens the current save folder in a file browser.
     */
    public static void openFolder(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The chooser lists only apps that accept the resource/folder type for the save path.
        intent.setDataAndType(Uri.parse(SoundRecorderPreferenceActivity.getChangSavePath(context)), "resource/folder");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }
}
