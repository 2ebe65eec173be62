// Stand-in for androidx.sqlite's SupportSQLiteProgram (scrambled name g1.d): not the real library.
// A compiled statement that arguments are bound to.
package g1;

public interface d {
    void close();
}
