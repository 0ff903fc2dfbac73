/*
 * Feeds a two-level expandable list on the home screen with a fixed shape: five groups whose
 * headers show their own index, each holding three rows that are themselves nested expandable
 * lists backed by HomeChildAdapter. Items and ids are plain positions, so the structure never
 * depends on outside data.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selvovio.voicerecorder.audiorecorder.free.Home;

import java.util.HashMap;
import java.util.List;

public final class HomeMenuAdapter extends BaseExpandableListAdapter {
    private Home home;

    public HomeMenuAdapter(Home home, Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.home = home;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Groups and children are represented by their position boxed as Integer, and ids reuse
        // the same numbers; this keeps hasStableIds true because the counts never change.
        return Integer.valueOf(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new nested list is built on every call and convertView is not reused; the Home
        // instance is needed to create its inner CustExpListview, and the null indicator hides the
        // expand arrow.
        Home.CustExpListview listview = this.home.new CustExpListview(this.home);
        listview.setAdapter(new HomeChildAdapter(this.home));
        listview.setGroupIndicator(null);
        return listview;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return 3;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return Integer.valueOf(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return 5;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header text is the group index, so group 2 is labelled "2"; a header view is
        // inflated only when none is passed in for reuse.
        String headerTitle = String.valueOf(getGroup(groupPosition));
        if (convertView == null) {
            convertView = ((LayoutInflater) this.home.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.selvovio.voicerecorder.audiorecorder.free.R.layout.list_group, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(com.selvovio.voicerecorder.audiorecorder.free.R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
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
