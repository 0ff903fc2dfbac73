package unnamed;

/**
 * Extra notification parts; the event-info build uses none.
 */
final class NotificationExtras {
}
