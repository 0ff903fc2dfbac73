/*
 * Fills in the Notification already carried by args through the older setLatestEventInfo call,
 * clears its full-screen intent, and returns that same mutated object, ignoring extras.
 */
package unnamed;

import android.app.Notification;

final class EventInfoNotificationImpl extends NotificationImpl {
  @Override
  public final Notification build(final NotificationArgs args, final NotificationExtras extras) {
    final Notification notification = args.notification;

    notification.setLatestEventInfo(args.context, args.contentTitle, args.contentText, args.contentIntent);
    notification.fullScreenIntent = null;

    return notification;
  }
}
