/*
 * Serializable holder for a list of RecordedFile entries. The no-argument constructor starts with
 * an empty list, while the other keeps the caller's list object itself, so later changes through
 * either reference are shared.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class FileList implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<RecordedFile> files;

    public FileList() {
        super();
        this.files = new ArrayList<RecordedFile>();
    }

    public FileList(ArrayList<RecordedFile> fileList) {
        super();
        this.files = fileList;
    }

    public final ArrayList<RecordedFile> getFiles() {
        return this.files;
    }
}
