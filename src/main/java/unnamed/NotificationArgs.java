package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * What a notification is built from: the notification being filled and its event info.
 */
final class NotificationArgs {
    /**
     * All fields start null and are set directly by the caller before build.
     */
    Notification notification;
    Context context;
    CharSequence contentTitle;
    CharSequence contentText;
    PendingIntent contentIntent;
}
