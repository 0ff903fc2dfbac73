/*
 * Starts TreeViewActivity for a result from the settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;
import com.selvovio.voicerecorder.audiorecorder.free.treeview.TreeViewActivity;

public final class OpenTreeViewClickListener implements View.OnClickListener {
    private SettingActivity activity;
    public OpenTreeViewClickListener(SettingActivity parentActivity)
    {
        activity = parentActivity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, TreeViewActivity.class);
        // 1234 is the request code. SettingActivity receives the reply in onActivityResult tagged
        // with this value, so a change here must be matched there.
        activity.startActivityForResult(intent, 1234);
    }
}
