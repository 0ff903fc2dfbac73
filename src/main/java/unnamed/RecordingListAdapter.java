/*
 * Lists .mp3, .ogg and .wav recordings found in up to five folders for a ListView. The constructor
 * and reload scan each folder, in order, into the static recordings list. That list is what the
 * view shows and what the static helpers and click listeners read; allRecordings keeps the
 * unfiltered scan so filter can rebuild the visible list from it. getView binds each row: it
 * attaches listeners that carry the row position and paints the row at selectedPosition as
 * selected. selectRow moves that highlight and sends a local player broadcast. During a scan, the
 * file matching the recorder's current path becomes the initial selection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class RecordingListAdapter extends ArrayAdapter {
    /**
     * Static, so the highlighted row is shared by every adapter instance. selectRow clears this
     * row's background before highlighting a new one.
     */
    static RelativeLayout selectedRow;
    /**
     * Index into recordings of the highlighted row. It starts at 0, loadFiles moves it to the
     * recorder's current file when that file is found, and getView paints it.
     */
    int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    Activity activity;
    /**
     * The visible list. getCount, getView, the static helpers and the click listeners all read it;
     * filter and the sorts change it in place.
     */
    public static ArrayList<RecordedFile> recordings = new ArrayList<RecordedFile>();
    /**
     * The unfiltered result of the last scan. filter always rebuilds recordings from this list.
     */
    private ArrayList<RecordedFile> allRecordings = new ArrayList<RecordedFile>();
    /**
     * Read once, when the adapter is built. loadFiles compares each scanned path to it, ignoring
     * case, to pick the initial selection.
     */
    private String savedFilePath = RecorderService.getFilePath();
    /**
     * Holder of the row bound most recently; getView reassigns it on every call.
     */
    private FileListViewHolder holder = null;

    /**
     * Folders that reload rescans in this order. The primary folder is always scanned; the others
     * are skipped when null.
     */
    private File primaryDir, secondaryDir, tertiaryDir, quaternaryDir, quinaryDir;

    /**
     * When true, rows show check boxes. It is set through setSelectionMode, which also clears
     * every visible check.
     */
    boolean selectionMode;

    /**
     * Root view of the row bound at position 0, kept so its default highlight can be cleared once
     * another position is selected.
     */
    static RelativeLayout firstRow;

    //vars try to maintain focus on previously loaded file
    private boolean foundSelected = false;
    /**
     * Running list position used while scanning. It restarts only for the primary folder, as
     * loadFiles explains.
     */
    private int foundIndex = 0;
    /**
     * The last non-empty filter, lowercased, or "". reload reapplies it so a rescan keeps the
     * user's filter.
     */
    private String filterText = "";

    public static ArrayList<RecordedFile> getRecordings() {
        // Returns the live static list, not a copy, so callers see later filters and sorts.
        return recordings;
    }

    //in seconds
    static long durationOf(RecordingListAdapter adapter, String path) {
        // Ignores the adapter and delegates to getDurationSeconds, which yields 0 when the
        // duration can't be read.
        return getDurationSeconds(path);
    }

    // highlights the clicked row and broadcasts the selection
    static void selectRow(RecordingListAdapter adapter, RelativeLayout row, int position) {
        // Clears the previous highlight first. selectedRow stays null until a row has been painted
        // or chosen as selected.
        if (selectedRow != null) {
            selectedRow.setBackgroundResource(R.drawable.bg_row_normal);
        }
        row.setBackgroundResource(R.drawable.bg_row_selected);
        selectedRow = row;
        adapter.selectedPosition = position;
        // Position 0 is the default selection (selectedPosition starts at 0) and may have been
        // painted selected by getView, so choosing any other position also clears firstRow.
        if (adapter.selectedPosition != 0 && firstRow != null) {
            firstRow.setBackgroundResource(R.drawable.bg_row_normal);
        }
        // The broadcast is local to the app through LocalBroadcastManager. It carries the select
        // command and the playing flag of the recording at this position in the static list.
        String command = PlayerBroadcast.COMMAND_SELECT;
        boolean playing = recordings.get(position).isPlaying();
        Intent intent = new Intent(PlayerBroadcast.ACTION_PLAYER);
        intent.putExtra(PlayerBroadcast.EXTRA_COMMAND, command);
        intent.putExtra(PlayerBroadcast.EXTRA_PLAYING, playing);
        LocalBroadcastManager.getInstance(adapter.activity).sendBroadcast(intent);
    }

    // opens the file in an external audio player, if one is installed
    static void openWithPlayer(RecordingListAdapter adapter, RecordedFile cur) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("audio/*");
        String path = cur.getFile().getPath();
        intent.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
        if (intent.resolveActivity(adapter.activity.getPackageManager()) != null) {
            adapter.activity.startActivity(intent);
        }
    }

    public RecordingListAdapter(Activity a, File primaryDirectory, File secondaryDirectory, File tertiaryDirectory, File quaternaryDirectory, File quinaryDirectory, MediaPlayer player) {
        // The base ArrayAdapter gets the row layout but no items. getView inflates rows itself,
        // and getCount and getItem read recordings, so the base class's own storage stays empty.
        super(a, R.layout.row_player_layout);
        activity = a;
        MediaPlayer thePlayer = player;
        primaryDir = primaryDirectory;
        secondaryDir = secondaryDirectory;
        tertiaryDir = tertiaryDirectory;
        quaternaryDir = quaternaryDirectory;
        quinaryDir = quinaryDirectory;

        // The primary folder is scanned first, so its files come first and foundIndex restarts at
        // 0. An exception in any scan is printed and stops the remaining folders; whatever was
        // loaded before it is kept.
        try {
            recordings = loadFiles(primaryDirectory);
            if (secondaryDirectory != null) {
                recordings.addAll(loadFiles(secondaryDirectory));
            }
            if (tertiaryDirectory != null) {
                recordings.addAll(loadFiles(tertiaryDirectory));
            }
            if (quaternaryDirectory != null) {
                recordings.addAll(loadFiles(quaternaryDirectory));
            }
            if (quinaryDirectory != null) {
                recordings.addAll(loadFiles(quinaryDirectory));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // allRecordings is filled only after all scans finish, so filter works over the full set.
        allRecordings.addAll(recordings);
    }

    public void reload() {
        try {
            // The old list object is cleared in place before the reference is replaced, so anyone
            // still holding it from getRecordings sees it empty.
            recordings.clear();
            allRecordings.clear();
            recordings = loadFiles(primaryDir);
            if (secondaryDir != null) {
                recordings.addAll(loadFiles(secondaryDir));
            }
            if (tertiaryDir != null) {
                recordings.addAll(loadFiles(tertiaryDir));
            }
            if (quaternaryDir != null) {
                recordings.addAll(loadFiles(quaternaryDir));
            }
            if (quinaryDir != null) {
                recordings.addAll(loadFiles(quinaryDir));
            }
            allRecordings.addAll(recordings);
            // Reapplies the saved filter to the new scan. With "", filter copies every file back.
            // filter also calls notifyDataSetChanged.
            filter(filterText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return recordings.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecordingAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change after a sort or filter.
        return position;
    }

    public static int indexOfPath(String path)
    {
        // Linear search of the visible list for an exact, case-sensitive path match. It returns 0
        // when nothing matches, the same value as a match on the first row.
        for(int i = 0; i < recordings.size(); i++)
        {
            if(recordings.get(i).getFile().getPath().equals(path))
            {
                return i;
            }
        }
        return 0;
    }
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        RecordedFile cur = recordings.get(position);
        // Inflates a row and looks up its child views only for a new row; recycled rows reuse the
        // holder stored in their tag.
        if (row == null) {
            final LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(R.layout.row_player_layout, null);
            holder = new FileListViewHolder();
            holder.menuButton = (ImageButton) row.findViewById(R.id.btn_listview_play);
            holder.root = (RelativeLayout) row.findViewById(R.id.row_of_list_file);
            holder.checkBox = (CheckBox) row.findViewById(R.id.checkbox);
            holder.thumbnail= (ImageView) row.findViewById(R.id.image__row_menu);
            holder.nameView= (TextView) row.findViewById(R.id.tv_file_name);
            holder.dateView= (TextView) row.findViewById(R.id.tv_time);
            holder.durationView= (TextView) row.findViewById(R.id.tv_total_time);
            holder.sizeView=(TextView) row.findViewById(R.id.tv_kb);
            row.setTag(holder);
            // The play button and the root are also stored as tags keyed by their view ids, so
            // they can be fetched from the row view without the holder.
            row.setTag(R.id.btn_listview_play, holder.menuButton);
            row.setTag(R.id.row_of_list_file, holder.root);
        } else {
            holder = (FileListViewHolder) row.getTag();
        }
        RelativeLayout rowWrapper = holder.root;
        // Listeners are rebuilt on every bind because a recycled row can move to a different
        // position, and each listener carries the current one.
        row.setOnClickListener(new RowClickListener(this, rowWrapper, position));
        holder.menuButton.setOnClickListener(new PlayClickListener(this, rowWrapper, position));
        // The check box shows only in selection mode, and leaving that mode unchecks it. The
        // thumbnail is hidden in both modes.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
        }
        // This listener is attached before the restore below, so restoring the check state can
        // trigger it when the box's state changes.
        holder.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(this, position));
        holder.checkBox.setChecked(recordings.get(position).isSelected());
        row.setOnClickListener(new ItemClickListener(this, position));
        if (position == 0) {
            firstRow = rowWrapper;
        }
        if (rowWrapper != null) {
            // Order matters here. When position is 0, firstRow is this same row: it is cleared and
            // then painted selected, so it ends up highlighted.
            if (selectedPosition == position) {
                if (firstRow != null) {
                    firstRow.setBackgroundResource(R.drawable.bg_row_normal);
                }
                rowWrapper.setBackgroundResource(R.drawable.bg_row_selected);
                selectedRow = rowWrapper;
            } else {
                rowWrapper.setBackgroundResource(R.drawable.bg_row_normal);
            }
        }
        //set text here
        String name = cur.getFile().getName();
        String duration = "";
        // getDurationText returns "" on failure, so a bad file shows just "s". A 65-second file
        // shows "01:05s".
        try {
            duration = getDurationText(cur.getFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.durationView.setText(duration + "s");
        // set datetime here
        Date modified = new Date(cur.getFile().lastModified());
        // java.sql.Date's toString gives yyyy-mm-dd, so only the date appears, not the time.
        holder.dateView.setText(modified.toString());
        String sizeText = cur.getFile().length() / 1024+1 + "KB";
        //set size as formatted text (B, KB, MB, ...)
        holder.sizeView.setText(MainActivity.formatSize(cur.getFile().length()));
        holder.nameView.setText(name);
        // Stores the row position on the play button as its tag.
        holder.menuButton.setTag(Integer.valueOf(position));
        row.setLongClickable(true);
        return row;
    }

    private ArrayList<RecordedFile> loadFiles(File dir) {
        // Reset on each call, so each folder's scan searches for the saved path again.
        foundSelected = false;
        // The index counts on across the folders, as their files follow each other in the list.
        if (dir == primaryDir)
            foundIndex = 0;
        ArrayList<RecordedFile> found = new ArrayList<RecordedFile>();
        RecordedFile toAdd;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable or missing folder, which then adds no files.
        if (files == null)
            return found;
        // listFiles gives no guaranteed order, so this backward walk only reverses whatever order
        // the file system returned.
        for (int i = files.length-1; i >= 0; i--) {
            File f = files[i];
            // Keeps only plain files whose names end in .mp3, .ogg or .wav. The match is
            // case-sensitive, so a name ending in ".MP3" is skipped.
            if (!f.isDirectory() && f.getName().contains(".") && (f.getName().endsWith(".mp3") || f.getName().endsWith(".ogg") || f.getName().endsWith(".wav"))) {
                toAdd = new RecordedFile(f, false, "",false,false);
                found.add(toAdd);
                if (!foundSelected) {
                    if (savedFilePath != null) {
                        if (savedFilePath.equalsIgnoreCase(toAdd.getFile().getPath())) {
                            // Example: the primary folder holds 3 audio files and the saved path
                            // is the second accepted file in the secondary folder. foundIndex
                            // takes the values 0 to 2 for the primary, then 3 and 4, so
                            // selectedPosition becomes 4.
                            selectedPosition = foundIndex;
                            foundSelected = true;
                        }
                    }
                }
                // Only accepted audio files are counted, so the index equals their position in
                // recordings before any filter or sort.
                foundIndex++;
            }
        }
        return found;
    }

    //including "mm:ss" or "hh:mm:ss", not milliseconds
    @SuppressLint("NewApi")
    private static String getDurationText(String path) {
        String retStr = "";
        long dur = 0;
        try {
            // MediaMetadataRetriever is used only from API level 10 onward; on older devices the
            // result stays "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The retriever is released before parsing. A null or malformed duration then
                // makes parseLong throw, and the catch returns "".
                retriever.release();
                dur = Long.parseLong(millis);
                // Truncates to whole seconds. For example, 3,725,900 ms becomes 3725 s and prints
                // "01:02:05"; 65,400 ms becomes 65 s and prints "01:05".
                dur /= 1000;
                if (dur >= 3600)
                    retStr = String.format(Locale.US, "%02d:%02d:%02d", dur / 3600, (dur / 60) % 60, dur % 60);
                else
                    retStr = String.format(Locale.US, "%02d:%02d", (dur / 60) % 60, dur % 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr;
    }

    //in seconds
    private static long getDurationSeconds(String path) {
        // Same metadata read as getDurationText, but returns whole seconds, with 0 on old API
        // levels or on any failure.
        long dur = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                dur = Long.parseLong(millis);
                dur /= 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dur;
    }

    public void sortByName(boolean b) {
        // Sorts the visible list in place and passes the flag b through to the comparator.
        // notifyDataSetChanged is not called here, so the caller must refresh the view.
        // allRecordings keeps scan order, so a later filter or reload undoes the sort.
        Collections.sort(recordings, new NameComparator(this, b));
    }

    public void sortByDate(boolean b) {
        Collections.sort(recordings, new DateComparator(this, b));
    }

    public void sortByDuration(boolean b) {
        Collections.sort(recordings, new DurationComparator(this, b));
    }
    public void sortBySize(boolean b) {
        Collections.sort(recordings, new SizeComparator(this, b));
    }

    public RecordedFile getRecordingAt(int position) {
        return (recordings.get(position));
    }

    public void filter(String t) {
        // Case-insensitive substring match on the file name. For example, "Meet" matches
        // "meeting_01.mp3"; an empty string restores the full list.
        t = t.toLowerCase();
        // Clears in place so the static field keeps pointing to the same list object.
        recordings.clear();
        if (t.length() == 0) {
            filterText = "";
            recordings.addAll(allRecordings);
        } else {
            // Stored so reload can reapply the same filter after a rescan.
            filterText = t;
            for (RecordedFile r : allRecordings)
                if (r.getFile().getName().toLowerCase(Locale.getDefault()).contains(t))
                    recordings.add(r);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean b) {
        selectionMode = b;
        // Clears the selected flag only on visible recordings; recordings hidden by the filter
        // keep their flags.
        for (int i = 0; i < recordings.size(); i++) {
            recordings.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public static boolean hasCheckedItems() {
        boolean ret = false;
        // Static; checks only the visible list and stops at the first selected recording.
        for (int i = 0; i < recordings.size(); i++) {
            if (recordings.get(i).isSelected()) {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
