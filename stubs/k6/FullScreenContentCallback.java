// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: b dismissed, e shown, c failed to show.
package k6;

public abstract class FullScreenContentCallback {
    public void b() {
    }

    public void e() {
    }

    public void c(a_2 adError) {
    }
}
