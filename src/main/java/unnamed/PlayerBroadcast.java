package unnamed;

/**
 * Action, extra keys and command of the local broadcast sent when a list row is selected.
 */
public final class PlayerBroadcast {
    /**
     * Senders and receivers must use these exact strings. A changed value means the broadcast is
     * simply not matched.
     */
    public static final String ACTION_PLAYER = "com.selvovio.voicerecorder.audiorecorder.free.ACTION_PLAYER";
    public static final String EXTRA_COMMAND = "EXTRA_COMMAND";
    public static final String EXTRA_PLAYING = "EXTRA_PLAYING";
    public static final String COMMAND_SELECT = "COMMAND_SELECT";
}
