// Stand-in for the Google Mobile Ads SDK's NativeAdOptions (Builder.a() build).
package n6;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
