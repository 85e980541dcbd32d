// A stand-in for the FFmpeg library's FFmpegCommand (the library is not served): an input file and an optional trim.
package ffmpeg;

import java.util.ArrayList;
import java.util.List;

public class FFmpegCommand {
    final String inputPath;
    int trimStart = -1, trimDuration = -1;

    public FFmpegCommand(String inputPath) {
        this.inputPath = inputPath;
    }

    /** Keeps duration seconds of the input from start (seconds). */
    public void setTrim(int start, int duration) {
        trimStart = start;
        trimDuration = duration;
    }

    List<String> arguments(String outputPath) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        if (trimStart >= 0) {
            args.add("-ss");
            args.add(String.valueOf(trimStart));
            args.add("-t");
            args.add(String.valueOf(trimDuration));
        }
        args.add("-i");
        args.add(inputPath);
        args.add(outputPath);
        return args;
    }
}
