/*
 * Opens a SQLite database through one lazily built framework SQLiteOpenHelper and returns it
 * wrapped as a FrameworkDatabase. The first getWritableDatabase or close call builds the helper.
 * On first open the framework runs the callback's onCreate for a new file, or onUpgrade when the
 * stored version is below callback.version, each with a fresh wrapper.
 */
package app.cyrelia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import g1.c_2;

/**
 * An open helper over the framework's SQLiteOpenHelper: the callback creates and upgrades the
 * database, seen as a FrameworkDatabase. A named database goes to the no-backup directory when
 * useNoBackupDirectory is set; a null name gives an in-memory database.
 */
public class FrameworkOpenHelper implements c_2 {

	public final Context context;
	public final String name;
	public final c_2.a_2 callback;
	public final boolean useNoBackupDirectory;
	private SQLiteOpenHelper delegate;

	public FrameworkOpenHelper(Context context, String name, c_2.a_2 callback, boolean useNoBackupDirectory) {
		this.context = context;
		this.name = name;
		this.callback = callback;
		this.useNoBackupDirectory = useNoBackupDirectory;
	}

	private synchronized SQLiteOpenHelper getDelegate() {
		if (delegate == null) {
			String path = name;
			// Example: the name "notes.db" with the flag set opens <no-backup dir>/notes.db.
			// Without the flag, the bare name goes to the framework, which places it in the app's
			// default database folder.
			if (name != null && useNoBackupDirectory) {
				path = new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
			}
			delegate = new SQLiteOpenHelper(context, path, null, callback.version) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					callback.onCreate(new FrameworkDatabase(db));
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					callback.onUpgrade(new FrameworkDatabase(db), oldVersion, newVersion);
				}
			};
		}
		return delegate;
	}

	@Override
	public FrameworkDatabase getWritableDatabase() {
		return new FrameworkDatabase(getDelegate().getWritableDatabase());
	}

	@Override
	public void close() {
		getDelegate().close();
	}

}
