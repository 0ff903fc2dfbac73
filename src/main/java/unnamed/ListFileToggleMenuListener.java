/*
 * Shows or hides the sort options panel on the file list screen from one button.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class ListFileToggleMenuListener implements View.OnClickListener {
    private ListFileActivity activity;

    public ListFileToggleMenuListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ListFileActivity.getSortOptionLayout(this.activity).getVisibility() == View.VISIBLE) {
            ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
            return;
        }
        // The width from getSortOptionWidth is set on the layout params before the panel becomes
        // visible, so the layout pass that follows uses it.
        ListFileActivity.getSortOptionLayout(this.activity).getLayoutParams().width = this.activity.getSortOptionWidth();
        ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
