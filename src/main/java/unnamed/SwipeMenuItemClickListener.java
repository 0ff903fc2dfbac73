package unnamed;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Handles the swipe menu buttons by index; index 0 is the delete item that FileListSwipeMenuCreator adds.
 */
public final class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    private ListFileActivity activity;

    public SwipeMenuItemClickListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Any other index does nothing, so a new menu item needs its own branch here.
        if (index == 0) {
            // asks for confirmation before the file is deleted
            ListFileActivity.deleteFileFromList(this.activity, position);
        }
        // false lets the list close the menu
        return false;
    }
}
