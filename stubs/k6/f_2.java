// Stand-in for the Google Mobile Ads SDK's AdRequest (scrambled k6.f_2; a_2 its Builder, c() build).
package k6;

public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
