// A stand-in for the FFmpeg library's ExecuteCallback (the library is not served): what a run reports.
package ffmpeg;

public interface ExecuteCallback {
    void onSuccess();

    void onFailure();

    /** The share of the given duration done so far, 0..1. */
    void onProgress(float progress);
}
