// A stand-in for the EpMedia FFmpeg library's Jni.FFmpegCmd (the library is not served): it runs
// Debian's ffmpeg program on the given arguments on a worker thread. onProgress comes from the
// "time=" in ffmpeg's output against the given duration (microseconds), onSuccess on exit status 0,
// onFailure otherwise. The callbacks run on the worker thread; callers switch to the UI thread.
package Jni;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static void exec(final String[] cmds, final long duration, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    List<String> cmd = new ArrayList<>();
                    cmd.add("ffmpeg");
                    cmd.addAll(Arrays.asList(cmds));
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
                        if (m.find() && duration > 0) {
                            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
                            listener.onProgress((float) (seconds * 1000000 / duration));
                        }
                        line.setLength(0);
                    }
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }, "ffmpeg").start();
    }
}
