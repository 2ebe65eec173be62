// Stand-in for androidx.sqlite's SimpleSQLiteQuery (scrambled name g1.a_2): not the real library.
// A query given as plain SQL with no arguments.
package g1;

public final class a_2 implements e_2 {
    public final String sql;

    public a_2(String sql) {
        this.sql = sql;
    }

    /** Plain SQL carries no arguments, so there is nothing to bind. */
    @Override
    public void a(d program) {
    }

    @Override
    public String c() {
        return sql;
    }
}
