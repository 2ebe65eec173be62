// Stand-in for androidx.sqlite's SupportSQLiteQuery (scrambled name g1.e_2): not the real library.
package g1;

public interface e_2 {
    /** Binds this query's arguments to the compiled program. */
    void a(d program);

    /** The query's SQL. */
    String c();
}
