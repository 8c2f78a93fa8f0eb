/*
 * Holds an old path and a new one and moves the file between them in a single rename call.
 */
package com.welvavan.controller.resource.file;

import com.welvavan.framework.base.log.Logger;

import java.io.File;

/**
 * Moves a file to a new path.
 */
public final class FileRenamer {
    private final String oldPath;
    private final String newPath;

    public FileRenamer(String oldPath, String newPath) {
        this.oldPath = oldPath;
        this.newPath = newPath;
    }

    public boolean rename() {
        // renameTo signals failure by returning false instead of throwing, for example when the
        // source is missing. The failure is logged and returned.
        boolean done = new File(oldPath).renameTo(new File(newPath));
        if (!done) {
            Logger.error(this, "rename %s to %s failed", oldPath, newPath);
        }
        return done;
    }
}
