/*
 * Plain holder for the views of one recording row: the root layout, the name, date, size and
 * duration labels, the thumbnail, the menu button and the check box.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FileListViewHolder {
    protected RelativeLayout root;
    protected TextView nameView;
    protected TextView dateView;
    protected TextView sizeView;
    protected TextView durationView;
    protected ImageView thumbnail;
    protected ImageButton menuButton;
    protected CheckBox checkBox;
}
