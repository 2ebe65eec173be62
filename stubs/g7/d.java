// Stand-in for kotlin.reflect.KProperty1 (scrambled name g7.d): not the real library. A property of
// one receiver, read through its getter.
package g7;

public interface d extends e_2 {
    /** The property's value on the receiver. */
    Object f(Object receiver);

    /** The getter. */
    a_2 c();

    interface a_2 {
        Object a(Object receiver);
    }
}
