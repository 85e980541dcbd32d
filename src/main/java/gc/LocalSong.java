package gc;

/**
 * One audio file of the device's MediaStore: its path and its duration as MediaStore gives it.
 */
public class LocalSong {
    public String path;
    public String duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
