/*
 * Builds an open helper through FrameworkOpenHelperFactory, lets its creation callback fill a
 * small table, and checks the database's file location, a plain query and a query run through
 * queryWith. getWritableDatabase must run the callback's onCreate, because only its statements
 * give the later queries the known rows they count and read.
 */
package app.cyrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import g1.c_2;
import g1.d;
import g1.e_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkDatabaseTest {
    @Test
    public void helperFromConfigurationOpensDatabaseThatQueries() {
        Context context = RuntimeEnvironment.getApplication();
        // onCreate reaches the underlying database field through a cast to FrameworkDatabase and
        // inserts ids 1 and 2; onUpgrade is left empty.
        c_2.a_2 callback = new c_2.a_2(1) {
            @Override
            public void onCreate(g1.b_2 db) {
                ((FrameworkDatabase) db).database.execSQL("CREATE TABLE t(id INTEGER, name TEXT)");
                ((FrameworkDatabase) db).database.execSQL("INSERT INTO t VALUES (1, 'a'), (2, 'b')");
            }

            @Override
            public void onUpgrade(g1.b_2 db, int oldVersion, int newVersion) {
            }
        };
        c_2 helper = new FrameworkOpenHelperFactory().a(new c_2.b_2(context, "lib.db", callback, true));
        assertTrue(helper instanceof FrameworkOpenHelper);
        FrameworkDatabase db = (FrameworkDatabase) helper.getWritableDatabase();
        // The helper is expected to place lib.db in the no-backup files directory.
        assertEquals(new File(context.getNoBackupFilesDir(), "lib.db").getPath(), db.getPath());

        Cursor rows = db.query("SELECT name FROM t ORDER BY id");
        assertEquals(2, rows.getCount());
        rows.moveToLast();
        assertEquals("b", rows.getString(0));
        rows.close();

        List<d> programs = new ArrayList<>();
        // queryWith reads the SQL from c() and hands a(...) one FrameworkProgram, which the list
        // collects for the size and type checks below.
        Cursor count = db.queryWith(new e_2() {
            @Override
            public void a(d program) {
                programs.add(program);
            }

            @Override
            public String c() {
                return "SELECT count(*) FROM t";
            }
        });
        count.moveToFirst();
        assertEquals(2, count.getInt(0));
        count.close();
        assertEquals(1, programs.size());
        assertTrue(programs.get(0) instanceof FrameworkProgram);
        helper.close();
    }
}
