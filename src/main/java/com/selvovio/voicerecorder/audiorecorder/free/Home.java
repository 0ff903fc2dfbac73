/*
 * Lists the readable, writable, visible subfolders of a directory derived from the "oldPath"
 * intent extra, for display in an expandable list. onCreate builds a HomeMenuAdapter with
 * folderNames and childPathMap and then calls loadFolder. loadFolder fills folderNames and
 * filePaths and records parentPath for moving up a level.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.HomeMenuAdapter;

public class Home extends Activity {
	private ExpandableListView folderList;
	private List<String> folderNames = new ArrayList<String>();
	private HashMap<String, List<String>> childPathMap = new HashMap<String, List<String>>();
	private String rootPath;
	private List<String> filePaths = new ArrayList<String>();
	private String parentPath = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expand_list_view);
		folderList = (ExpandableListView) findViewById(R.id.lvExp);
		// Set up our adapter
		HomeMenuAdapter exListAdapter = new HomeMenuAdapter(this, this,
				folderNames, childPathMap);
		folderList.setAdapter(exListAdapter);
		String oldPath = getIntent().getStringExtra("oldPath");
		Log.e("oldPath", oldPath + "");
		rootPath = Environment.getExternalStorageDirectory().getPath();
		// oldPath must be present and at least 10 characters long; its last 10 characters are
		// dropped to give the starting folder.
		parentPath = oldPath.substring(0, oldPath.length() - 10);
		loadFolder(parentPath);
	}

	private void loadFolder(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		// At the external storage root parentPath is left as it is, so moving up stops there.
		if (!path.equals(rootPath)) {
			parentPath = file.getParent();
		}
		// listFiles returns null for unreadable or non-directory paths, which then list nothing. A
		// null comparator sorts Files by natural path order.
		if (files == null)
			return;
		// Sorted so that the entries are added in path order.
		Arrays.sort(files, null);
		for (int i = 0, len = files.length; i < len; i++) {
			File f = files[i];

			// Files, hidden entries and entries lacking read or write permission are skipped; the
			// path of each remaining entry is kept even when it is not a directory.
			if (!f.isHidden() && f.canRead() && f.canWrite() && !f.isFile()) {
				filePaths.add(f.getPath());
				if (f.isDirectory()) {
					folderNames.add(f.getName());
				}
			}
		}
	}

	/**
	 * Measures itself within at most 960 by 600 pixels, in place of whatever limits the parent
	 * passes.
	 */
	public class CustExpListview extends ExpandableListView{

		public CustExpListview(Context context) {
			super(context);
		}
	
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthSpec = MeasureSpec.makeMeasureSpec(960,
			        MeasureSpec.AT_MOST);
			int heightSpec = MeasureSpec.makeMeasureSpec(600,
			        MeasureSpec.AT_MOST);
			         super.onMeasure(widthSpec, heightSpec);
			         
			    }
	}
}
