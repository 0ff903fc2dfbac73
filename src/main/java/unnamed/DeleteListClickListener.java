package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Enters delete selection: it shows the action bar titled Delete, hides the menu and switches the
 * adapter to selection mode.
 */
public final class DeleteListClickListener implements View.OnClickListener {
    private ListFileActivity activity;

    public DeleteListClickListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The delete icon shows its selected state and the share icon its normal one, so only
        // delete looks active.
        this.activity.deleteButton.setImageResource(R.drawable.ic_delete_menu_sel);
        ListFileActivity.getShareModeButton(this.activity).setImageResource(R.drawable.ic_share_menu);
        this.activity.okButton.setText(this.activity.getResources().getString(R.string.res_delete));
        // While selecting, the bottom bar with the confirm button replaces the bottom frame.
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.bottomFrame.setVisibility(View.GONE);
        // Delete mode true marks this as delete, not share, when the selection is confirmed.
        ListFileActivity.setDeleteMode(this.activity, true);
        this.activity.fileAdapter.setSelectionMode(true);
    }
}
