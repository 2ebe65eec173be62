// Stand-in for a type of the Google Mobile Ads SDK (scrambled name c3.i_2, an ad's media content):
// not the real SDK. Only named by app.parcelable, so it carries nothing.
package c3;

public interface i_2 {
}
