// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (a onInitializationComplete).
package q6;

public interface OnInitializationCompleteListener {
    void a(InitializationStatus status);
}
