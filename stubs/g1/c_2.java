// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper (scrambled name g1.c_2) with its Callback
// (a_2), Configuration (b_2) and Factory (c_3): not the real library.
package g1;

import android.content.Context;

public interface c_2 {
    g1.b_2 getWritableDatabase();

    void close();

    /** Creates and upgrades the database of a given version. */
    abstract class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(g1.b_2 db);

        public abstract void onUpgrade(g1.b_2 db, int oldVersion, int newVersion);
    }

    /** What an open helper is made from: a context, a name (null for in memory), the callback. */
    final class b_2 {
        public final Context a;
        public final String b;
        public final a_2 c;
        public final boolean d;

        public b_2(Context context, String name, a_2 callback, boolean useNoBackupDirectory) {
            this.a = context;
            this.b = name;
            this.c = callback;
            this.d = useNoBackupDirectory;
        }
    }

    interface c_3 {
        c_2 a(b_2 configuration);
    }
}
