// Stand-in for the Google Mobile Ads SDK's LoadAdError (scrambled k6.LoadAdError).
package k6;

public class LoadAdError extends a_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
