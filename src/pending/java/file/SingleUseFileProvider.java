/*
 * Hands out its file once: the first getFile returns it, and every later call returns null.
 */
package file;

import java.io.File;

public final class SingleUseFileProvider
extends FileState {
    public boolean consumed;

    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }

    public SingleUseFileProvider(File file) {
        super(file);
    }
}
