/*
 * Adapts an Android SQLiteProgram to the d interface and forwards close to it.
 * FrameworkDatabase.queryWith creates one for each query.
 */
package app.cyrelia;

import android.database.sqlite.SQLiteProgram;

import g1.d;

public class FrameworkProgram
implements d {

	public final SQLiteProgram program;

	public FrameworkProgram(SQLiteProgram sQLiteProgram) {
		this.program = sQLiteProgram;
	}

	@Override
	public void close() {
		this.program.close();
	}

}
