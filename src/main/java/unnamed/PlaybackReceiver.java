/*
 * Broadcast receiver for the player screen whose onReceive ignores every intent and whose
 * constructor keeps no reference.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PlaybackReceiver extends BroadcastReceiver {

    public PlaybackReceiver(Mp3PlayerActivity me) {
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {

    }
}
