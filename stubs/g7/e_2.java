// Stand-in for kotlin.reflect.KProperty (scrambled name g7.e_2): not the real library.
package g7;

public interface e_2 extends a_2 {
}
