// A stand-in for the EpMedia FFmpeg library's VideoUitls (the library is not served): measures a
// media file's duration with Debian's ffprobe program.
package Jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class VideoUitls {
    /** The duration of the file in microseconds, 0 when it cannot be read. */
    public static long getDuration(String url) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", url).redirectInput(new File("/dev/null")).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            process.waitFor();
            return (long) (Double.parseDouble(line.trim()) * 1000000);
        } catch (Exception e) {
            return 0;
        }
    }
}
