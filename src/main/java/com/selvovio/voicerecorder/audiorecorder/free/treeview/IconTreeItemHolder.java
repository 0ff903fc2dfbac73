/*
 * Builds the row view for each node of the folder tree and defines the data each node carries.
 * createNodeView inflates one row per node, shows the item's text, picks the icon background from
 * the item's bg code and wires an add-folder button and a delete button to the live tree view.
 * toggle swaps the arrow glyph when the node expands or collapses, using the arrowView that
 * createNodeView stored. IconTreeItem holds a node's label, full path, icon string id and
 * background code.
 */
package com.selvovio.voicerecorder.audiorecorder.free.treeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    /**
     * Set by createNodeView and read by toggle, so toggle relies on the row view having been built
     * first.
     */
    private PrintView arrowView;
    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        // This compares bg as text, which is the same as bg == 1. For example, bg 2 gives the SD
        // memory background, and the default bg 0 falls through to the folder background.
        if (Integer.toString(value.bg).equals("1")) {
            iconView.setBackgroundResource(R.drawable.ic_location);
        }else if (Integer.toString(value.bg).equals("2")){
            iconView.setBackgroundResource(R.drawable.ic_sd_memory);
        }
        else{
            iconView.setBackgroundResource(R.drawable.ic_folder);
        }

        // value.icon is looked up with getString, so it must be a string resource id whose text
        // PrintView draws as the glyph.
        iconView.setIconText(context.getResources().getString(value.icon));

        // Alpha 0 makes any image content invisible, so only the background drawable and the icon
        // text show.
        iconView.setImageAlpha(0);

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);

        view.findViewById(R.id.btn_addFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The added child has the default bg of 0, so it shows the folder background; its
                // folder is made when it is chosen with OK.
                TreeNode newFolder = new TreeNode(new IconTreeItem(R.string.ic_folder, "New Folder", ((IconTreeItem) node.getValue()).path + "/New Folder"));
                getTreeView().addNode(node, newFolder);
            }
        });

        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTreeView().removeNode(node);
            }
        });

        // Level-1 nodes are the storage entries placed directly under the invisible root, and they
        // cannot be deleted.
        if (node.getLevel() == 1) {
            view.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active (expanded) node shows a down arrow; a collapsed node shows a right arrow.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    public static class IconTreeItem {
        public String text;
        public String path;
        public int icon;
        /**
         * 0 is the plain-folder code; 1 and 2 select the location and SD memory backgrounds.
         */
        public int bg = 0;

        public IconTreeItem(int icon, String text, String path) {
            this.icon = icon;
            this.text = text;
            this.path = path;
        }

        public IconTreeItem(int icon, String text, String path, int bg) {
            this.icon = icon;
            this.text = text;
            this.path = path;
            this.bg = bg;
        }
    }
}
