// Stand-in for kotlin.reflect's declaration container (scrambled name g7.c_2): not the real library.
package g7;

public interface c_2 {
}
