/*
 * Handles a tap on the recording row at one fixed position. In selection mode it flips that
 * recording's selected flag and redraws the list; otherwise it asks ListFileActivity to show the
 * file options dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

final class ItemClickListener implements View.OnClickListener {
    private RecordingListAdapter adapter;
    private int position;

    ItemClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.selectionMode) {
            Log.d("pos check", this.position + "");
            RecordingListAdapter.recordings.get(this.position).setSelected(!RecordingListAdapter.recordings.get(this.position).isSelected());
            this.adapter.notifyDataSetChanged();
        } else {
            ListFileActivity.getInstance().showFileOptionsDialog(this.position);
        }

        ((ListFileActivity)this.adapter.activity).hideSortOptions();
    }
}
