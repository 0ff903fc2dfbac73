/*
 * Highlights its row and broadcasts the selection through RecordingListAdapter.selectRow. It uses
 * the adapter, row root and position captured when getView bound the row.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

final class RowClickListener implements View.OnClickListener {
	private RecordingListAdapter adapter;
	private RelativeLayout layout;
	private int position;

	RowClickListener(RecordingListAdapter parentAdapter, RelativeLayout row, int pos)
	{
		adapter = parentAdapter;
		layout = row;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		RecordingListAdapter.selectRow(adapter, layout, position);
	}
}
