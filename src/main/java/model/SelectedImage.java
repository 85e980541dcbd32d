package model;

/**
 * A picked gallery item: the folder and position it was picked at, and its path.
 */
public class SelectedImage {
    private int folderIndex;
    private int position;
    private String path;

    public SelectedImage(int folderIndex, int position, String path) {
        this.folderIndex = folderIndex;
        this.position = position;
        this.path = path;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    public int getPosition() {
        return position;
    }

    public String getPath() {
        return path;
    }
}
