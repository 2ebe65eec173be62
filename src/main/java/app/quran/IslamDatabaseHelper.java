package app.quran;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the pre-populated database copied from assets
 */

public class IslamDatabaseHelper extends SQLiteOpenHelper {
    public static String databasePath;
    public static IslamDatabaseHelper instance;

    public final Context appContext;
    public SQLiteDatabase database;

    public IslamDatabaseHelper(Context context) {
        super(context, /*database name*/"islam_muslim", null, /*version no*/1);
        // store the context for future use
        this.appContext = context;
        // SDK_INT is an int compared with 4.2, so every level from 5 upward takes this branch.
        if (Build.VERSION.SDK_INT >= 4.2) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        // Only the file's presence is checked. An existing copy is opened directly; otherwise the
        // asset is copied in.
        if (databaseExists()) {
            this.database = SQLiteDatabase.openDatabase(databasePath + "islam_muslim", null, SQLiteDatabase.OPEN_READWRITE);
        } else {
            this.createDatabase();
        }
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @param context application Context for create database
     * @return return static instance of databse
     */
    static public synchronized IslamDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // create singleton
            instance = new IslamDatabaseHelper(context.getApplicationContext());
            // onOpen calls disableWriteAheadLogging on every open, after this setting takes
            // effect.
            instance.setWriteAheadLoggingEnabled(true);
        }
        return instance;
    }

    /**
     * check existence of the database file
     *
     * @return true if data base already exists else false
     */
    public boolean databaseExists() {
        Log.d("Database", "checking Database in Database helper class");
        try {
            String myPath = databasePath + "islam_muslim";
            // Only presence is tested; the file's contents are not checked.
            boolean lq1 = new File(myPath).exists();
            return lq1;
        } catch (SQLiteException e) {
            // database doesn't exist yet
            System.out.println("Database doesn't exist");
        }
        return false;
    }

    /**
     * copy the database from assets to internal memory
     *
     * @throws IOException Exception if IO failed
     */
    public final void copyDatabase() throws IOException {
        // The asset databases/islam_muslim must be packaged in the app. It is copied byte for byte
        // over the file at databasePath.
        InputStream input = appContext.getAssets().open("databases/islam_muslim");
        String outFile = databasePath + "islam_muslim";
        OutputStream output = new FileOutputStream(outFile);
        int length;
        byte[] buffer = new byte[1024];

        // transferring bytes from inputFile to outputFile
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        // Close the streams
        output.flush();

        // store the version of the pre-populated data copied to db
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        // Records version 1 of the pre-populated data. apply writes asynchronously, so the value
        // may not be on disk yet when this method returns.
        editor.putInt("SP_KEY_DB_VER", 1);
        editor.apply();
        output.close();
        input.close();
        Log.d("Database", "copying Database in Database helper class");
    }

    /**
     * close the database and call the super class's close method
     */
    @Override
    public synchronized void close() {
        // database may be the connection opened in the constructor or the one handed to onCreate
        // or onUpgrade. It is closed before the helper's own connection.
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }

    /**
     * create the database
     */
    public void createDatabase() {
        Log.d("Database", "creating Database in Database helper class");
        if (!databaseExists()) {
            // Opening first makes SQLiteOpenHelper create the databases directory and a file
            // holding onCreate's table, which copyDatabase then overwrites. The connection is
            // closed before the copy; the next getReadableDatabase opens the copied file.
            this.getReadableDatabase();
            this.close();
            try {
                this.copyDatabase();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error, so constructing the helper fails instead
                // of returning one without data.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * destructor for databasehelper
     */
    @SuppressWarnings("deprecation")
    @Override
    public void finalize() throws Throwable {
        this.close();
        Log.d("Database", "finalize in Database helper class");
        super.finalize();
    }


    /**
     * create the full-text search table
     *
     * @param db database object
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.database = db;
        // onCreate only adds the FTS4 table islam_muslim_fts. The islam_muslim table that IslamDao
        // queries comes from the copied asset.
        db.execSQL("CREATE VIRTUAL TABLE " + "islam_muslim_fts" + " USING fts4"
                + " (chapter_id, chapter_title, content, thumb_text)");
    }

    /**
     * disable write-ahead logging
     *
     * @param db database object
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.d("Database", "onOpen disabling WAL in Database helper class");
        // Runs on every open, so connections end up without write-ahead logging despite
        // getInstance enabling it.
        db.disableWriteAheadLogging();
    }

    /**
     * drop the table and re-create a fresh table
     *
     * @param db         database object
     * @param oldVersion old version number
     * @param newVersion new version number
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops islam_muslim, which the copied data supplies, and creates only the FTS table.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "islam_muslim");
            this.database = db;
            db.execSQL("CREATE VIRTUAL TABLE " + "islam_muslim_fts" + " USING fts4"
                    + " (chapter_id, chapter_title, content, thumb_text)");
            Log.d("Database", "onUpgrade Database in Database helper class");
        }
    }
}
