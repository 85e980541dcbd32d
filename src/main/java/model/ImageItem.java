package model;

/**
 * One photo or video of a gallery folder. status 0 is unselected; 1 is selected.
 */
public class ImageItem {
    private String path;
    private boolean checked;
    private int status;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
