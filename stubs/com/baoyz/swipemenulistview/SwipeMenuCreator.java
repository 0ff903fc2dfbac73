// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (baoyz SwipeMenuListView library):
// fills the menu of one row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
