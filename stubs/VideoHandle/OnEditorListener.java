// A stand-in for the EpMedia FFmpeg library's OnEditorListener (the library is not served): what a run reports.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** The share of the given duration done so far, 0..1. */
    void onProgress(float progress);
}
