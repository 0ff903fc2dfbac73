package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * Builds the swipe menu of the file list: one delete item (index 0), handled by
 * SwipeMenuItemClickListener. It registers itself with the list when made.
 */
public final class FileListSwipeMenuCreator implements SwipeMenuCreator {
    private ListFileActivity activity;

    public FileListSwipeMenuCreator(ListFileActivity activity) {
        this.activity = activity;
        // Making the object is enough to register it, so no separate setMenuCreator call is
        // needed.
        ListFileActivity.getFileListView(activity).setMenuCreator(this);
    }

    @Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        // Solid background of rgb(249, 63, 37).
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // The width is the activity's menu width for item 0, the delete item's index.
        deleteItem.setWidth(ListFileActivity.getMenuWidth(this.activity, 0));
        deleteItem.setIcon(R.drawable.ic_delete_menu);
        menu.addMenuItem(deleteItem);
    }
}
