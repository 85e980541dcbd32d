// A stand-in for the FFmpeg library's Jni.FFmpegCmd (the library is not served): runs Debian's
// ffmpeg program on the given arguments through the FFmpegExecutor stand-in.
package Jni;

import java.util.Arrays;

import ffmpeg.ExecuteCallback;
import ffmpeg.FFmpegExecutor;

public class FFmpegCmd {
    public static void exec(String[] command, long durationUs, ExecuteCallback callback) {
        FFmpegExecutor.run(Arrays.asList(command), durationUs, callback);
    }
}
