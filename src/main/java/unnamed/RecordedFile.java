/*
 * Serializable record of one recording file with checked, selected and playing flags. Only the
 * selected flag has a setter, both constructors leave all three flags false, and the five-argument
 * constructor keeps only the file.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public final class RecordedFile implements Serializable {
    private static final long serialVersionUID = 1L;
    private File file;
    private boolean checked;
    private boolean selected;
    private boolean playing;

    /**
     * The file stays null, so getFile returns null for an instance built this way.
     */
    public RecordedFile() {
        super();
        this.checked = false;
    }

    public RecordedFile(File file, boolean flag, String label, boolean option, boolean extra) {
        super();
        this.checked = false;
        this.file = file;
        this.checked = false;
        this.selected = false;
    }

    public final File getFile() {
        return this.file;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setSelected(boolean val) {
        this.selected = val;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isPlaying() {
        return this.playing;
    }
}
