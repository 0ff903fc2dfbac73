package unnamed;

import android.app.Notification;

/**
 * Builds a notification from the builder's arguments.
 */
abstract class NotificationImpl {
    /**
     * Returns the finished notification. The extras may carry nothing, as in the event-info build.
     */
    public abstract Notification build(NotificationArgs args, NotificationExtras extras);
}
