package gc;

/**
 * One downloadable effect from the content server's effect list: its id, name, thumbnail URL,
 * zip URL and the folder it unzips to.
 */
public class EffectItem {
    public String id;
    public String effectName;
    public String thumbnail;
    public String path;
    public String folderName;

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
