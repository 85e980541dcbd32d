// A stand-in for the EpMedia FFmpeg library's EpVideo (the library is not served): an input file and an optional clip.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String videoPath;
    float clipStart = -1, clipDuration = -1;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Keeps duration seconds of the input from start (seconds). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    List<String> arguments(String outputPath) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        if (clipStart >= 0) {
            args.add("-ss");
            args.add(String.valueOf(clipStart));
            args.add("-t");
            args.add(String.valueOf(clipDuration));
        }
        args.add("-i");
        args.add(videoPath);
        args.add(outputPath);
        return args;
    }
}
