/*
 * Extends the platform notification builder. On Android O and later, each new builder first
 * registers a low-importance channel named after the app and then targets it; on older versions it
 * acts as the plain builder.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.selvovio.voicerecorder.audiorecorder.free.R;

/**
 * The platform notification builder, posting to the recorder's channel where channels exist.
 */
public class NotificationBuilder extends Notification.Builder {
    private static final String CHANNEL_ID = "recorder";

    public NotificationBuilder(Context context) {
        super(context);
        // Channels exist from API 26 on, and creating a channel whose id already exists only
        // updates it, so doing this for every builder keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            setChannelId(CHANNEL_ID);
        }
    }
}
