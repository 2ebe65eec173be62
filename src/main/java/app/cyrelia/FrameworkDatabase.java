/*
 * Wraps an Android SQLiteDatabase for the b_2 interface. Each query goes through
 * rawQueryWithFactory with a cursor factory. That factory first hands the compiled SQLiteQuery,
 * wrapped in FrameworkProgram, to the query object's a method, and then builds an ordinary
 * SQLiteCursor. query(String) takes the same path by wrapping the statement in a_2.
 */
package app.cyrelia;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import g1.a_2;
import g1.b_2;
import g1.e_2;

public class FrameworkDatabase
implements b_2 {

	/**
	 * An empty array, so rawQueryWithFactory gets no bind arguments and the SQL text comes only
	 * from query.c().
	 */
	public static final String[] NO_ARGS = new String[0];

	public final SQLiteDatabase database;

	public FrameworkDatabase(SQLiteDatabase sQLiteDatabase) {
		this.database = sQLiteDatabase;
	}

	public String getPath() {
		return this.database.getPath();
	}

	public Cursor queryWith(final e_2 query) {
		return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory(){

			@Override
			public Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String string, SQLiteQuery sQLiteQuery) {
				// Runs before the SQLiteCursor exists, so query.a sees the compiled statement
				// before any row is fetched.
				query.a(new FrameworkProgram(sQLiteQuery));
				return new SQLiteCursor(sQLiteCursorDriver, string, sQLiteQuery);
			}
		}, query.c(), NO_ARGS, null);
	}

	public void close() {
		this.database.close();
	}

	public Cursor query(String sqlStatement) {
		return this.queryWith(new a_2(sqlStatement));
	}

}
