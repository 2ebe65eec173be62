// Stand-in for an internal type of the Google Mobile Ads SDK (scrambled name a4.z1_2, a video
// controller): not the real SDK. Only named as a return type by app.ads, so it carries nothing.
package a4;

public final class z1_2 {
}
