/*
 * Handles a row's play button. It first selects the row, as a row click would, then hands the
 * recording at that position to an external audio player.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

final class PlayClickListener implements View.OnClickListener {
	private RecordingListAdapter adapter;
	private RelativeLayout layout;
	private int position;

	PlayClickListener(RecordingListAdapter parentAdapter,
			RelativeLayout row, int pos) {
		adapter = parentAdapter;
		layout = row;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		RecordingListAdapter.selectRow(adapter, layout, position);
		// The position is the one captured when getView bound this row; getView builds a new
		// listener on every bind.
		RecordedFile cur = RecordingListAdapter.recordings.get(position);
		if (cur != null) {
			RecordingListAdapter.openWithPlayer(adapter, cur);
		}
	}
}
