// Stand-in for com.baoyz.swipemenulistview.SwipeMenu (baoyz SwipeMenuListView library): the items of
// one row's swipe menu, in order (an item's index is its place here).
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        this.mItems.add(item);
    }
}
