package model;

import java.util.ArrayList;

/**
 * One MediaStore bucket as the galleries show it: its name and its items, newest first.
 */
public class ImageFolder {
    private String folderName;
    private ArrayList<ImageItem> images = new ArrayList<>();

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }
}
