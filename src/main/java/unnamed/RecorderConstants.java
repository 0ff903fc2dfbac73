/*
 * Static table of recorder status codes and of the action and extra names used as broadcast keys.
 * Every value is assigned in the static initializer when the class is first loaded. The fields are
 * not final, so readers always see the current value.
 */
package unnamed;

public final class RecorderConstants {
    /**
     * Status codes are plain ints and are not consecutive. statusSaved (6) and statusFileSaved (7)
     * are distinct codes, so the receiver of a dispatched status must test for the exact one it
     * expects.
     */
    public static int statusIdle;
    public static int statusRecording;
    public static int statusPaused;
    public static int statusSaved;
    public static int statusError;
    public static int statusFileSaved;
    public static int statusStopped;
    public static String broadcastMediaChangeChoose;
    public static String extraMediaChangeChoose;
    public static String extraMediaChangeChooseIsLink;
    public static String extraMediaChangeChooseValue;
    public static String actionStopRecordAndSaveFile;
    public static String actionDeleteFile;
    public static String actionModifyFileNewName;

    static {
        RecorderConstants.statusIdle = 0;
        RecorderConstants.statusRecording = 2;
        RecorderConstants.statusPaused = 3;
        RecorderConstants.statusSaved = 6;
        RecorderConstants.statusError = 13;
        RecorderConstants.statusFileSaved = 7;
        RecorderConstants.statusStopped = 12;
        // These strings are keys for intents; a sender and a receiver match only when both use the
        // same field's value.
        RecorderConstants.broadcastMediaChangeChoose = "BROADCAT_MEDIA_CHANGE_CHOOSE";
        RecorderConstants.extraMediaChangeChoose = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE";
        RecorderConstants.extraMediaChangeChooseIsLink = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_IS_LINK";
        RecorderConstants.extraMediaChangeChooseValue = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_VALUE";
        int[] sampleRates = new int[6];
        sampleRates[0] = 8000;
        sampleRates[1] = 11025;
        sampleRates[2] = 16000;
        sampleRates[3] = 22050;
        sampleRates[4] = 32000;
        sampleRates[5] = 44100;
        RecorderConstants.actionStopRecordAndSaveFile = "BROADCAT_ACTION_STOP_RECORD_AND_SAVE_FILE";
        RecorderConstants.actionDeleteFile = "BROADCAT_DELETE_FILE";
        RecorderConstants.actionModifyFileNewName = "BROADCAT_MODIFY_FILE_NEW_NAME";
    }

    public RecorderConstants() {
        super();
    }
}
