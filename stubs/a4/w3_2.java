// Stand-in for an internal type of the Google Mobile Ads SDK (scrambled name a4.w3_2, native media
// options): not the real SDK. Only named by app.ads, which drops it, so it carries nothing.
package a4;

public final class w3_2 {
}
