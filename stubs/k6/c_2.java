// Stand-in for the Google Mobile Ads SDK's AdListener (scrambled k6.c_2): o loaded, g failed, A0 clicked,
// q opened, j closed, f impression.
package k6;

public abstract class c_2 {
    public void o() {
    }

    public void g(LoadAdError error) {
    }

    public void A0() {
    }

    public void q() {
    }

    public void j() {
    }

    public void f() {
    }
}
