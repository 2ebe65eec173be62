// Stand-in for a type of the Google Mobile Ads SDK (scrambled name c3.e_2, a request builder's extras):
// not the real SDK. Only named by app.ads, which drops it, so it carries nothing.
package c3;

public final class e_2 {
}
