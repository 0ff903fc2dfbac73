/*
 * Copies the activity's current file to the external card folder on a worker thread, then reports
 * the outcome on the UI thread. onPreExecute shows a shared progress dialog. doInBackground builds
 * the target path and stores success in the activity's copySucceeded flag. onPostExecute reloads,
 * re-sorts and redraws the list, dismisses the dialog, and shows either the new path or a
 * file-exists warning. The activity fields currentPath, progressDialog and copySucceeded are state
 * shared between the task and the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.IOException;

/**
 * Moves the current file (copy, then delete) to the external card's folder in the background,
 * then refreshes the list.
 */
public final class CopyToSdCardTask extends AsyncTask {
    private ListFileActivity listActivity;

    CopyToSdCardTask(ListFileActivity activity) {
        this.listActivity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.copyToSdCard();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is the target path built in copyToSdCard, and it is returned even when the
        // copy failed.
        String newPath = (String) result;
        this.listActivity.fileAdapter.reload();
        this.listActivity.sortFiles(SoundRecorderPreferenceActivity.getSortType(this.listActivity));
        this.listActivity.fileAdapter.notifyDataSetChanged();
        if (this.listActivity.progressDialog != null && this.listActivity.progressDialog.isShowing()) {
            this.listActivity.progressDialog.dismiss();
        }

        // copySucceeded was written on the worker thread, but onPostExecute runs after
        // doInBackground returns, so this reads its final value.
        if (this.listActivity.copySucceeded) {
            String helpMsg = this.listActivity.getResources().getString(R.string.new_path) + " " + newPath;
            RecorderUtils.showMessageDialog(listActivity, helpMsg);
        } else {
            String msgTitle = this.listActivity.getString(R.string.title_warning);
            String msgStr = this.listActivity.getString(R.string.title_warning_file_exist);
            ListFileActivity.createWarningDialog(this.listActivity, msgTitle, msgStr);
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is created once and kept on the activity, so later runs reuse the same
        // instance.
        if (this.listActivity.progressDialog == null) {
            this.listActivity.progressDialog = new ProgressDialog(this.listActivity);
        }
        this.listActivity.progressDialog.show();
    }

    private String copyToSdCard() {
        // Takes the text after the last slash, so /a/b/memo.wav gives memo.wav; a path with no
        // slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
        String nameFile = this.listActivity.currentPath.substring(this.listActivity.currentPath.lastIndexOf("/") + 1);
        String newPath = RecorderService.pathExtSDCard + "/" + nameFile;

        try {
            this.listActivity.copySucceeded = RecorderUtils.copyFileToDir(this.listActivity.currentPath, newPath);
        } catch (IOException e) {
            // An IOException counts as a failed copy, which leads onPostExecute to show the
            // file-exists warning.
            this.listActivity.copySucceeded = false;
        }

        return newPath;
    }
}
