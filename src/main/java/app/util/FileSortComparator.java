package app.util;

import java.io.File;
import java.util.Comparator;

/**
 * The one order for listed files (my creations, downloaded effects): newest first, by last
 * modified time.
 */
public class FileSortComparator implements Comparator<File> {

    public static final FileSortComparator INSTANCE = new FileSortComparator();

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
