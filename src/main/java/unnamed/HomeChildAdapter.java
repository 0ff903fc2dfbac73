/*
 * Gives an expandable list a fixed shape whose entries are just their own positions. getGroup and
 * getChild return the position boxed as an Integer, and the view methods show it as text, so the
 * header reads "0" and the rows read "0", "1" and "2". The Home activity is used only as the
 * Context for inflating rows. Ids equal positions and the counts never change, so the ids stay
 * stable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selvovio.voicerecorder.audiorecorder.free.Home;

/**
 * The nested list inside each Home menu child: one group of 3 children, all named by position.
 */
public final class HomeChildAdapter extends BaseExpandableListAdapter {
    private Home home;

    public HomeChildAdapter(Home home) {
        this.home = home;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // The child's data is its position, which getChildView turns into the row text; for
        // example, child 2 shows "2".
        return Integer.valueOf(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is the position, which lets hasStableIds return true because the fixed counts
        // keep each id on the same row.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset. A new row is inflated from the
        // platform one-line layout with no parent, so no parent layout params are applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.home).inflate(android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getChild(groupPosition, childPosition)));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Every group has 3 children, whatever groupPosition is.
        return 3;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return Integer.valueOf(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        // With a single group, the only group position the list asks for is 0.
        return 1;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header comes from the app's list_group layout, whose lblListHeader text view
            // shows the group position.
            convertView = LayoutInflater.from(this.home).inflate(com.selvovio.voicerecorder.audiorecorder.free.R.layout.list_group, null);
        }
        ((TextView) convertView.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.lblListHeader)).setText(String.valueOf(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
