/*
 * Static helpers for formatting a seconds count as a clock string, renaming and moving files,
 * building notification, alert and help dialogs, shortening paths under external storage and
 * starting a fade animation. The two custom-layout dialogs share one pattern: an untitled dialog
 * on a transparent window whose close button dismisses it. showAlertDialog is the only instance
 * method.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class RecorderUtils {
    public static String formatTime(int seconds) {
        TimeZone time = TimeZone.getTimeZone("UTC");
        new SimpleDateFormat("HH:mm:ss", Locale.US);
        // Elapsed seconds are formatted as a UTC time of day so no zone offset is added; under an
        // hour the hours are left out, e.g. 75 gives 01:15 and 3725 gives 01:02:05.
        Object sdf = seconds >= 3600 ?
                new SimpleDateFormat("HH:mm:ss", Locale.US)
                : new SimpleDateFormat("mm:ss", Locale.US);

        ((SimpleDateFormat) sdf).setTimeZone(time);
        return ((SimpleDateFormat) sdf).format(new Date((long) (seconds * 1000)));
    }

    public static boolean renameFile(String dirPath, String oldName, String newName) {
        File dir = new File(dirPath);
        // Both names are resolved inside dirPath; the result is renameTo's, false when the rename
        // fails.
        return (new File(dir, oldName)).renameTo(new File(dir, newName));
    }

    public static boolean copyFileToDir(String sourcePath, String targetPath) throws IOException {
        boolean copied = false;
        File sourceFile = new File(sourcePath);
        // targetPath must contain a '/': "/sdcard/Rec/a.wav" splits into directory "/sdcard/Rec"
        // and name "a.wav"; without one, substring throws.
        String fileName = targetPath.substring(targetPath.lastIndexOf("/") + 1);
        String dirPath = targetPath.substring(0, targetPath.lastIndexOf("/"));
        File dir;
        if (!(dir = new File(dirPath)).exists()) {
            // mkdir creates only the last missing directory level.
            dir.mkdir();
        }

        File targetFile = new File(dir.getPath() + File.separator + fileName);
        // An existing target is left alone: nothing is copied, the source stays and false is
        // returned.
        if(!targetFile.exists()) {
            Object inChannel = null;
            FileChannel outChannel = null;

            try {
                inChannel = (new FileInputStream(sourcePath)).getChannel();
                outChannel = (new FileOutputStream(targetFile)).getChannel();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                throw ex;
            }

            // Copies the whole source in one transferTo call; both channels are closed even if it
            // throws.
            try {
                ((FileChannel) inChannel).transferTo(0L, ((FileChannel) inChannel).size(), outChannel);
            } finally {
                if (inChannel != null) {
                    ((FileChannel) inChannel).close();
                }

                if (outChannel != null) {
                    outChannel.close();
                }

            }

            // The source is removed once copied, so this moves the file
            sourceFile.delete();
            copied = true;
        }

        return copied;
    }

    /**
     * Returns the shown dialog so callers can also dismiss it themselves.
     */
    public static Dialog showCloseDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(com.selvovio.voicerecorder.audiorecorder.free.R.layout.dialog_notification_choose_file);
        ((TextView) dialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_close)).setOnClickListener(
                new DialogDismissOnClickListener(dialog));
        dialog.show();
        return dialog;
    }

    /**
     * Same shape as the close dialog, but with a layout whose text view shows the given message.
     */
    public static Dialog showMessageDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(com.selvovio.voicerecorder.audiorecorder.free.R.layout.dialog_notification);
        TextView closeButton = (TextView)dialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_close);
        ((TextView)dialog.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.text_notification)).setText(message);
        closeButton.setOnClickListener(new DialogDismissOnClickListener(dialog));
        dialog.show();
        return dialog;
    }

    public final void showAlertDialog(Context context, String title, String message) {
        // Skipped when the activity is finishing; context must be an Activity or the cast throws
        // ClassCastException.
        if(!((Activity)context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // The OK button's listener does nothing; the dialog closes on the button press.
            builder.setNegativeButton(context.getString(android.R.string.ok), new NoOpClickListener(this));
            ((AlertDialog)builder.show()).show();
        }
    }

    public static String checkSdkVersion() {
        if(Build.VERSION.SDK_INT != 19 && Build.VERSION.SDK_INT == 20) {
            ;
        }

        return null;
    }

    public static String getRelativePath(Context context, String path) {
        boolean customLocation = (SoundRecorderPreferenceActivity.getSaveLocation(context))
                .equals("0") ?false : true;
        String relativePath = null;
        if (customLocation) {
            checkSdkVersion();
        }

        // Paths under external storage lose the root and its separator, e.g. with root
        // /storage/emulated/0, /storage/emulated/0/Rec/a.wav becomes Rec/a.wav; other paths come
        // back unchanged.
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.startsWith(storageRoot)) {
            relativePath = path.substring(storageRoot.length() + 1);
        }

        return relativePath != null ? relativePath : path;
    }

    public static void showHelpDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The yes button dismisses the dialog through DialogCloseClickListener.
        builder = builder.setTitle(com.selvovio.voicerecorder.audiorecorder.free.R.string.help)
                .setMessage(com.selvovio.voicerecorder.audiorecorder.free.R.string.help_des)
                .setPositiveButton(android.R.string.yes,
                        new DialogCloseClickListener())
                .setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Starts the fade animation (R.anim.fade) on the view.
     */
    public static void playFadeAnimation(Context context, View view) {
        Animation fade =
                AnimationUtils.loadAnimation(context, com.selvovio.voicerecorder.audiorecorder.free.R.anim.fade);
        view.startAnimation(fade);
    }
}
