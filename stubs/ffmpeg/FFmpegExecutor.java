// A stand-in for the FFmpeg library's FFmpegExecutor (the library is not served): it runs Debian's
// ffmpeg program on the caller's arguments on a worker thread. onProgress comes from the "time="
// in ffmpeg's output against the given duration (microseconds), onSuccess on exit status 0,
// onFailure otherwise. The callbacks run on the worker thread; callers switch to the UI thread.
package ffmpeg;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegExecutor {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static class OutputFile {
        final String path;

        public OutputFile(String path) {
            this.path = path;
        }
    }

    /** The command line in string form, split on spaces. */
    public static void execute(String command, long durationUs, ExecuteCallback callback) {
        run(Arrays.asList(command.split(" ")), durationUs, callback);
    }

    public static void execute(FFmpegCommand command, OutputFile output, ExecuteCallback callback) {
        run(command.arguments(output.path), command.trimDuration * 1000000L, callback);
    }

    public static void run(final List<String> arguments, final long durationUs, final ExecuteCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    List<String> cmd = new ArrayList<>();
                    cmd.add("ffmpeg");
                    cmd.addAll(arguments);
                    Process process = new ProcessBuilder(cmd).redirectErrorStream(true)
                            .redirectInput(new File("/dev/null")).start();
                    Reader reader = new InputStreamReader(process.getInputStream());
                    StringBuilder line = new StringBuilder();
                    int c;
                    while ((c = reader.read()) != -1) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                            continue;
                        }
                        Matcher m = TIME.matcher(line);
                        if (m.find() && durationUs > 0) {
                            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
                            callback.onProgress((float) (seconds * 1000000 / durationUs));
                        }
                        line.setLength(0);
                    }
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        }, "ffmpeg").start();
    }
}
