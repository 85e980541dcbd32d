package gc;

/**
 * One song of the content server's song list: its id, display name, file name (the download is
 * saved as "<file name>.mp3"), download URL and duration text.
 */
public class OnlineSong {
    public String id;
    public String name;
    public String fileName;
    public String url;
    public String duration;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
