// Stand-in for kotlin.reflect.KClass (scrambled name g7.b_2): not the real library.
package g7;

public interface b_2 extends c_2 {
}
