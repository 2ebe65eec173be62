// Stand-in for Kotlin's reflection-not-available error (scrambled name a7.a_2): not the real library.
package a7;

public class a_2 extends Error {
    public a_2() {
        super("Kotlin reflection is not available");
    }
}
