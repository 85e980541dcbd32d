// Stand-in for the Google Mobile Ads SDK's AdError (scrambled k6.a_2).
package k6;

public class a_2 {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
