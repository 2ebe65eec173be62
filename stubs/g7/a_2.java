// Stand-in for kotlin.reflect.KCallable (scrambled name g7.a_2): not the real library.
package g7;

public interface a_2 {
}
