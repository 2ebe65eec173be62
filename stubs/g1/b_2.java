// Stand-in for androidx.sqlite's SupportSQLiteDatabase (scrambled name g1.b_2): not the real library.
package g1;

import android.database.Cursor;

public interface b_2 {
    Cursor query(String sql);

    void close();
}
