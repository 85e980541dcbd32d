package gc;

/**
 * One row of the music folder browser: a folder or an mp3 file, by its path.
 */
public class FolderItem {
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
