package model;

import java.io.Serializable;

/**
 * What one screen hands the next under the extra "mIntentData": the path of a video, the type of
 * screen a caption goes back to (0 SingleImage, 1 MultiImage, 2 VideoEdit, 3 ImageEditing), single
 * selection, and whether the music screen was opened from SingleImage.
 */
public class IntentData implements Serializable {
    private String videoPath;
    private int type;
    private boolean single;
    private boolean fromSingleImage;
    private int position;
    private int presetValue;
    private boolean video;
    private String outputPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingleSelection(boolean single) {
        this.single = single;
    }

    public boolean isFromSingleImage() {
        return fromSingleImage;
    }

    public void setFromSingleImage(boolean fromSingleImage) {
        this.fromSingleImage = fromSingleImage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPresetValue() {
        return presetValue;
    }

    public void setPresetValue(int presetValue) {
        this.presetValue = presetValue;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
