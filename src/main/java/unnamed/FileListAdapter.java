/*
 * List adapter that shows each FileNameItem's name in one text view of a row layout. An item's id
 * is simply its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.util.ArrayList;

public final class FileListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<FileNameItem> items;

    /**
     * The list is kept by reference, so changes made to it by the caller appear only after
     * notifyDataSetChanged is called on this adapter.
     */
    public FileListAdapter(Context context, ArrayList<FileNameItem> list) {
        super();
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FileNameItem item = this.items.get(position);
        // A recycled row is filled again instead of being inflated anew. Inflating with
        // attachToRoot false leaves attaching the row to the list view.
        if (view == null) {
            view = this.inflater.inflate(R.layout.row, parent, false);
        }
        ((TextView)view.findViewById(R.id.rowtext)).setText(item.getName());
        return view;
    }
}
