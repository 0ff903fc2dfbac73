/*
 * Lets the user pick a folder for saved recordings and returns it to the caller as the "location
 * path" extra. onCreate first calls getDir, which fills parallel path and name lists with the
 * usable folders under external storage. getFolderInter then turns those lists into the internal
 * storage node with two more levels of subfolders. An SD card node is added when RecorderService
 * reports an SD path. Tapping a node shows its path and enables OK unless that path is the current
 * save path. OK appends the app folder name, creates the directory and shows a dialog whose button
 * returns the result.
 */
package com.selvovio.voicerecorder.audiorecorder.free.treeview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.treeview.IconTreeItemHolder.IconTreeItem;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TreeViewActivity extends Activity {
    /**
     * The internal storage node, with bg code 1, whose children come from pathHeader and
     * listDataHeader.
     */
    TreeNode storage;
    /**
     * Stays null when RecorderService has no SD path; onCreate tests that null to decide whether
     * the SD node is added to the root.
     */
    TreeNode folderExtSDCard;
    ViewGroup containerView;
    private AndroidTreeView tView;
    /**
     * Parallel to listDataHeader: index i holds the full path, and the same index there holds the
     * folder name. getFolderInter reads both lists by that index.
     */
    List<String> pathHeader = new ArrayList<>();
    List<String> listDataHeader = new ArrayList<>();
    /**
     * Same parallel layout as pathHeader and listDataHeader, but for folders found on the SD card.
     */
    List<String> pathHeaderExtSDCard = new ArrayList<>();
    List<String> listDataHeaderExtSDCard = new ArrayList<>();
    TextView selectedPathText;
    TextView btn_ok_folder;
    TextView note_location;
    /**
     * The name from R.string.file_path, appended to a chosen path to form the folder that
     * recordings go into.
     */
    String appFolderName;
    String internalRoot;
    private int counter = 0;
    /**
     * Read in onCreate after getDir; the click listener compares each tapped path with it.
     */
    String currentSavePath;
    /**
     * Holds the value of the last node that was clicked or long-clicked.
     */
    Object valueSave;
    /**
     * Installed as the default click listener for every node, so it runs for both storage entries
     * and folders.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            IconTreeItem item = (IconTreeItem) value;
            selectedPathText.setText(item.path);
            valueSave = value;
            // The OK button is enabled only when the selected path differs from the current save
            // path.
            if (!currentSavePath.equals(item.path)) {
                btn_ok_folder.setAlpha((float) 1.0);
                btn_ok_folder.setEnabled(true);
            }else {
                btn_ok_folder.setAlpha((float) 0.5);
                btn_ok_folder.setEnabled(false);
            }

            // A substring test. For example, with internalRoot "/x", the path "/x/Music" counts as
            // internal storage and any other path gets the SD card note.
            if (item.path.contains(internalRoot)){
                note_location.setText(UtilsFun.noteStorage(TreeViewActivity.this, false));
            }else {
                note_location.setText(UtilsFun.noteStorage(TreeViewActivity.this, true));
            }
        }

    };

    private TreeNode.TreeNodeLongClickListener nodeLongClickListener = new TreeNode.TreeNodeLongClickListener() {
        @Override
        public boolean onLongClick(TreeNode node, Object value) {
            valueSave = value;
            // Returning true consumes the long click.
            return true;
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; Android rejects feature
        // requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_default);

        //Using for status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from API 21, which is why the call sits inside the
            // version check.
            window.setStatusBarColor(Color.rgb(82, 57, 99));
        }

        appFolderName = getResources().getString(R.string.file_path);
        internalRoot = Environment.getExternalStorageDirectory().toString();

        // Binds containerView, note_location and the buttons, which the following steps write to,
        // so it must run first.
        loadGui();

        //List Internal
        getDir(internalRoot);

        //List check note folder
        currentSavePath = SoundRecorderPreferenceActivity.getChangSavePath(this);
        // Removing "/"+appFolderName from the SD path gives the SD root. For example, an SD path
        // "/sd/Rec" with app folder "Rec" gives "/sd", and a save path "/sd/Music/Rec" contains
        // it, so the SD note is shown.
        if (RecorderService.pathExtSDCard != null && currentSavePath.contains(RecorderService.pathExtSDCard.replace("/" + appFolderName, ""))){
            note_location.setText(UtilsFun.noteStorage(this, true));
        }else{
            note_location.setText(UtilsFun.noteStorage(this, false));
        }

        // The root itself is not drawn, so its children sit at level 1 in the tree.
        final TreeNode root = TreeNode.root();

        if (RecorderService.pathExtSDCard != null){
            // Code 2 gives the SD memory background; the label adds free space and an approximate
            // recording time in seconds, both taken from RecorderService.
            folderExtSDCard = new TreeNode(new IconTreeItem(R.string.ic_sd_card, getResources().getString(R.string.sd_card) +" ("+RecorderService.storageMemorySDCard + " "+getResources().getString(R.string.avaliable_infomation)+" ~ "+RecorderService.storageTimeSDCard+" s)", RecorderService.pathExtSDCard, 2));
        }

        // Code 1 gives the location background; the label is built the same way as the SD card's,
        // from internal-storage figures.
        storage = new TreeNode(new IconTreeItem(R.string.ic_phone2, getResources().getString(R.string.internal_storage) +" ("+RecorderService.storageMemory + " "+getResources().getString(R.string.avaliable_infomation)+" ~ "+RecorderService.storageTime+" s)", internalRoot, 1));
        // Depends on getDir(internalRoot) having already filled pathHeader and listDataHeader.
        getFolderInter(storage);

        if (folderExtSDCard != null){
            // SD folders are listed only below API 19; from KitKat on, the SD node is added
            // without children.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                getDirExtSDCard(RecorderService.pathExtSDCard);
                getFolderExtSDCard(folderExtSDCard);
            }
            // Internal storage always comes first, with the SD card after it.
            root.addChildren(storage, folderExtSDCard);
        }else{
            root.addChildren(storage);
        }

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        // The tree view creates an IconTreeItemHolder for each node and uses it to draw that
        // node's row.
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);

        containerView.addView(tView.getView());

        // Restores the state saved under "tState" in onSaveInstanceState; if that state is missing
        // or empty, the tree stays as built.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
    }

    /**
     * Builds a chain of nested nodes, each the child of the one before, named "Downloads" followed
     * by the shared counter, with null paths. With counter at 0 it adds Downloads0 to Downloads4,
     * five levels deep. Because the loop is do-while, at least one node is added even when counter
     * is already 5 or more.
     */
    private void fillDownloadsFolder(TreeNode downloads) {
        TreeNode next = downloads;
        do {
            TreeNode file = new TreeNode(new IconTreeItem(R.string.ic_folder, "Downloads" + counter++, null));
            next.addChild(file);
            next = file;
        } while (counter < 5);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putString("tState", tView.getSaveState());
    }

    /**
     * Binds the views and sets up the back, default-folder and OK buttons. OK starts disabled at
     * half opacity, and only the node click listener enables it.
     */
    private void loadGui() {
        containerView = (ViewGroup) findViewById(R.id.container);
        selectedPathText = (TextView) findViewById(R.id.status_bar);
        note_location = (TextView) findViewById(R.id.note_location);

        LinearLayout image_back_folder = (LinearLayout) findViewById(R.id.image_back_folder);
        image_back_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView btn_defaul_folder = (TextView) findViewById(R.id.btn_defaul_folder);
        btn_defaul_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the default save path from preferences directly, with no dialog and no
                // folder creation.
                String defaultPath = SoundRecorderPreferenceActivity.getSavePath(TreeViewActivity.this);
                intent.putExtra("location path", defaultPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_ok_folder = (TextView) findViewById(R.id.btn_ok_folder);
        btn_ok_folder.setAlpha((float) 0.5);
        btn_ok_folder.setEnabled(false);
        btn_ok_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvAlertTitle;
                TextView btnAlert;
                String statusPath = selectedPathText.getText().toString();
                // Takes the last path segment. For example, "/x/Music" becomes "/x/Music/Rec",
                // while "/x/Rec" is left as it is because it already ends in the app folder.
                int slashIndex = statusPath.lastIndexOf("/");
                String name = statusPath.substring(slashIndex + 1);
                if (!name.equals(appFolderName)) {
                    statusPath = statusPath + "/" + appFolderName;
                }
                final String pathData = statusPath;
                File targetDir = new File(pathData);

                if (!targetDir.exists()) {
                    // mkdirs also creates missing parents. Its boolean result is not used; the
                    // exists() check below decides which dialog to show.
                    targetDir.mkdirs();
                }
                if (targetDir.exists()) {
                    // The selection is the SD card's app folder itself, so the SD card dialog
                    // layout is used.
                    if (pathData.equals(RecorderService.pathExtSDCard)){
                        //Create dialog
                        final Dialog dialog = new Dialog(TreeViewActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_notification_change_sdcard);
                        dialog.setCanceledOnTouchOutside(false);

                        tvAlertTitle = (TextView) dialog.findViewById(R.id.tv_path_folder);
                        tvAlertTitle.setText(pathData);

                        btnAlert = (TextView) dialog.findViewById(R.id.btn_close);
                        btnAlert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String rootPath = Environment.getExternalStorageDirectory().toString();

                                String resultPath = selectedPathText.getText().toString();
                                // Only a selection equal to the storage root gets appFolderName
                                // appended here. For example, "/x" becomes "/x/Rec", while
                                // "/x/Music" is returned unchanged.
                                if (resultPath.equals(rootPath)){
                                    resultPath = resultPath + "/" + appFolderName;
                                }

                                Intent intent = new Intent();
                                intent.putExtra("location path", resultPath);
                                setResult(RESULT_OK, intent);
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else{
                        //Create dialog
                        final Dialog dialog = new Dialog(TreeViewActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Any other existing folder uses the change-location layout; its close
                        // button builds the result the same way as the SD card dialog.
                        dialog.setContentView(R.layout.dialog_notification_change_location);
                        dialog.setCanceledOnTouchOutside(false);

                        tvAlertTitle = (TextView) dialog.findViewById(R.id.tv_path_folder);
                        tvAlertTitle.setText(pathData);

                        btnAlert = (TextView) dialog.findViewById(R.id.btn_close);
                        btnAlert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String rootPath = Environment.getExternalStorageDirectory().toString();

                                String resultPath = selectedPathText.getText().toString();
                                if (resultPath.equals(rootPath)){
                                    resultPath = resultPath + "/" + appFolderName;
                                }

                                Intent intent = new Intent();
                                intent.putExtra("location path", resultPath);
                                setResult(RESULT_OK, intent);
                                finish();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    //Create dialog
                    final Dialog dialog = new Dialog(TreeViewActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_notification_change_sdcard);
                    dialog.setCanceledOnTouchOutside(false);

                    tvAlertTitle = (TextView) dialog.findViewById(R.id.tv_path_folder);
                    TextView tv_gone = (TextView) dialog.findViewById(R.id.tv_gone);
                    // Hidden so that only the error message shows in the reused SD card layout.
                    tv_gone.setVisibility(View.GONE);

                    // For example, pathData "/x/Music/Rec" gives the parent "/x/Music", whose free
                    // space is then checked.
                    int parentSlashIndex = pathData.lastIndexOf("/");
                    // The parent's free space chooses between the two "cannot create" messages.
                    String pathNew = pathData.substring(0, parentSlashIndex);
                    long size = UtilsFun.getAvailableExternalMemorySize(pathNew);
                    if (size > 0) {
                        tvAlertTitle.setText(getResources().getString(R.string.can_not_creat_folder));
                    } else {
                        tvAlertTitle.setText(getResources().getString(R.string.can_not_creat_folder_));
                    }

                    btnAlert = (TextView) dialog.findViewById(R.id.btn_close);
                    btnAlert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Lists dirPath, sorts it and appends each folder that is not hidden, can be read and can be
     * written to pathHeader and listDataHeader at the same index. Nothing is cleared first, so
     * calling it twice would add the entries again.
     */
    private void getDir(String dirPath) {
        File f = new File(dirPath);
        File[] files = f.listFiles();

        if (files != null) {
            Arrays.sort(files, comparator);

            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                if (!file.isHidden() && file.canRead() && file.canWrite()) {
                    // A path cannot be both a file and a directory, so this keeps directories
                    // only.
                    if (file.isFile() != true && file.isDirectory()) {
                        pathHeader.add(file.getPath());
                        listDataHeader.add(file.getName());
                    }
                }
            }
        }else{
            // When the root cannot be listed, the picker ends with RESULT_OK and an empty location
            // path.
            Intent intent = new Intent();
            intent.putExtra("location path", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // null: files are sorted by their natural ordering
    Comparator<? super File> comparator;

    /**
     * Fills the SD parallel lists with the same filters as getDir. It lists the SD root rather
     * than the app folder inside it.
     */
    private void getDirExtSDCard(String dirPath) {
        int slashIndex = dirPath.lastIndexOf("/");
        String nameFolder = dirPath.substring(slashIndex + 1);
        String pathDir = dirPath;

        // For example, "/sd/Rec" with app folder "Rec" lists "/sd".
        if (nameFolder.equals(appFolderName)) {
            pathDir = dirPath.substring(0, slashIndex);
        }

        File f = new File(pathDir);
        // An unlistable directory lists nothing.
        File[] files = f.listFiles();
        if (files == null)
            return;
        Arrays.sort(files, comparator);

        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            if (!file.isHidden() && file.canRead() && file.canWrite()) {
                if (file.isFile() != true && file.isDirectory()) {
                    pathHeaderExtSDCard.add(file.getPath());
                    listDataHeaderExtSDCard.add(file.getName());
                }
            }
        }
    }

    /**
     * Builds two levels below each top-level SD folder: the folder's subfolders and their own
     * subfolders. Deeper folders are not listed.
     */
    private void getFolderExtSDCard(TreeNode parentNode) {
        for (int i = 0; i < listDataHeaderExtSDCard.size(); i++) {
            TreeNode location = new TreeNode(new IconTreeItem(R.drawable.ic_sd_memory, listDataHeaderExtSDCard.get(i), pathHeaderExtSDCard.get(i)));

            List<String> pathHeader1 = new ArrayList<>();
            List<String> listDataHeader1 = new ArrayList<>();

            File f = new File(pathHeaderExtSDCard.get(i));
            File[] files = f.listFiles();
            // A folder that cannot be listed is added without children.
            if (files == null)
                files = new File[0];
            Arrays.sort(files, comparator);

            for (int k = 0; k < files.length; k++) {
                File file = files[k];

                if (!file.isHidden() && file.canRead() && file.canWrite()) {
                    if (file.isFile() != true && file.isDirectory()) {
                        pathHeader1.add(file.getPath());
                        listDataHeader1.add(file.getName());

                        TreeNode folder_sub = new TreeNode(new IconTreeItem(R.string.ic_folder, file.getName(), file.getPath()));

                        File f1 = new File(file.toString());
                        File[] files1 = f1.listFiles();
                        if (files1 == null)
                            files1 = new File[0];
                        Arrays.sort(files1, comparator);

                        for (int l = 0; l < files1.length; l++) {
                            File file_sub = files1[l];

                            if (!file_sub.isHidden() && file_sub.canRead() && file_sub.canWrite()) {
                                if (file_sub.isFile() != true && file_sub.isDirectory()) {
                                    TreeNode folder_sub_sub = new TreeNode(new IconTreeItem(R.string.ic_folder, file_sub.getName(), file_sub.getPath()));
                                    folder_sub.addChild(folder_sub_sub);
                                }
                            }
                        }
                        location.addChild(folder_sub);
                    }
                }
            }
            // Each SD folder node is added even when none of its subfolders passed the filters.
            parentNode.addChildren(location);
        }
    }

    /**
     * Builds the internal storage subtree from the lists that getDir filled: each top folder gets
     * its usable subfolders, and each of those gets its own usable subfolders. Anything deeper is
     * not shown.
     */
    private void getFolderInter(TreeNode parentNode) {
        for (int i = 0; i < listDataHeader.size(); i++) {
            TreeNode location = new TreeNode(new IconTreeItem(R.string.ic_folder, listDataHeader.get(i), pathHeader.get(i)));

            List<String> pathHeader1 = new ArrayList<>();
            List<String> listDataHeader1 = new ArrayList<>();

            File f = new File(pathHeader.get(i));
            File[] files = f.listFiles();

            // A top-level folder that cannot be listed is left out of the tree entirely; the SD
            // version adds such a folder with no children instead.
            if (files != null) {
                Arrays.sort(files, comparator);

                for (int k = 0; k < files.length; k++) {
                    File file = files[k];

                    if (!file.isHidden() && file.canRead() && file.canWrite()) {
                        // The same hidden, readable, writable and directory filters as getDir are
                        // applied at each level.
                        if (file.isFile() != true && file.isDirectory()) {
                            pathHeader1.add(file.getPath());
                            listDataHeader1.add(file.getName());

                            TreeNode folder_sub = new TreeNode(new IconTreeItem(R.string.ic_folder, file.getName(), file.getPath()));

                            File f1 = new File(file.toString());
                            // A subfolder that cannot be listed is added without children.
                            File[] files1 = f1.listFiles();
                            if (files1 == null)
                                files1 = new File[0];
                            Arrays.sort(files1, comparator);

                            for (int l = 0; l < files1.length; l++) {
                                File file_sub = files1[l];

                                if (!file_sub.isHidden() && file_sub.canRead() && file_sub.canWrite()) {
                                    if (file_sub.isFile() != true && file_sub.isDirectory()) {
                                        TreeNode folder_sub_sub = new TreeNode(new IconTreeItem(R.string.ic_folder, file_sub.getName(), file_sub.getPath()));
                                        folder_sub.addChild(folder_sub_sub);
                                    }
                                }
                            }
                            location.addChild(folder_sub);
                        }
                    }
                }
                // Added only inside the listable branch, after all of its children have been
                // attached.
                parentNode.addChildren(location);
            }
        }
    }
}
