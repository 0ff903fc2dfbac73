/*
 * Sends the stop-and-save action as a local broadcast through LocalBroadcastManager. Only
 * receivers registered with that manager in the same process receive it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class StopRecordBroadcaster {
    private Context context;

    public StopRecordBroadcaster(Context context) {
        this.context = context;
    }

    public final void sendStopBroadcast() {
        Intent intent = new Intent(RecorderConstants.actionStopRecordAndSaveFile);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
