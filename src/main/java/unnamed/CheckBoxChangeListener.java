/*
 * Keeps the selected flag of the recording at one fixed list position in step with its check box,
 * then tells ListFileActivity whether any item is still checked.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    private RecordingListAdapter adapter;
    private int position;

    CheckBoxChangeListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.d("checkbox", "onCheckedChanged" + isChecked);
        RecordingListAdapter.recordings.get(this.position).setSelected(isChecked);
        // onSelectModeToggled receives false while at least one recording stays checked, and true
        // once none is.
        if(RecordingListAdapter.hasCheckedItems()) {
            ListFileActivity.onSelectModeToggled(false);
            return;
        }

        ListFileActivity.onSelectModeToggled(true);
    }
}
