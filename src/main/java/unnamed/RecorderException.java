/*
 * Checked exception that carries only a message describing a recorder failure.
 */
package unnamed;

public final class RecorderException extends Exception {
    public RecorderException(String message) {
        super(message);
    }
}
