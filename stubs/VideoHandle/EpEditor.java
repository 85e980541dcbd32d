// A stand-in for the EpMedia FFmpeg library's EpEditor (the library is not served): it hands the
// caller's command to Jni.FFmpegCmd, which runs Debian's ffmpeg program.
package VideoHandle;

import java.util.List;

import Jni.FFmpegCmd;

public class EpEditor {

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** The command line in string form, split on spaces. */
    public static void execCmd(String cmd, long duration, OnEditorListener onEditorListener) {
        FFmpegCmd.exec(cmd.split(" "), duration, onEditorListener);
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        List<String> args = epVideo.arguments(outputOption.outPath);
        FFmpegCmd.exec(args.toArray(new String[0]), (long) (epVideo.clipDuration * 1000000L), onEditorListener);
    }
}
