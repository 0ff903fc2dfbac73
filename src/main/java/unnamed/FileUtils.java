package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.Toast;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Rate, feedback-mail and open-folder actions shared by the main, info and settings screens.
 */
public final class FileUtils {
    /**
     * Shows the rate dialog when the caller asks for it (ask > 0) and returns whether it is
     * showing. Full stars rate the app in the store, fewer stars send a feedback mail to email with
     * title as subject; "later" closes the dialog and the screen that asked.
     */
    public static boolean showFeedbackDialog(final Context context, int ask, final String email, final String title) {
        if (ask <= 0) {
            return false;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog_activity);
        final RatingBar stars = (RatingBar) dialog.findViewById(R.id.rating_5_stars);
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
        return dialog.isShowing();
    }

    /**
     * Opens the app's store page, or its web page when no store app is installed.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens a mail chooser addressed to address with the given subject and an empty body.
     */
    public static void sendEmail(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.rate_dislike)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_email_client_toast3, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the current save folder in a file browser.
     */
    public static void openFolder(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(SoundRecorderPreferenceActivity.getChangSavePath(context)), "resource/folder");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }
}
