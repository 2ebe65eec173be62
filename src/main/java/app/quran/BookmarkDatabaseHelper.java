/*
 * Keeps bookmarked chapters in a single-table SQLite database at version 1, where the file and the
 * table share one name. onCreate builds the chapter_id, thumb_text and title table. getBookmarks
 * reads every row back into Chapter objects, then closes both the cursor and the database before
 * returning.
 */
package app.quran;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.Chapter;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

    public static BookmarkDatabaseHelper instance;

    public BookmarkDatabaseHelper(Context context) {
        super(context, "bookmark_islam_muslim",
                null, 1);
    }

    public ArrayList<Chapter> getBookmarks() {
        ArrayList<Chapter> bookMarkedPosts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor query = db.rawQuery("SELECT * FROM bookmark_islam_muslim", null);
        // moveToFirst is false for an empty table, so the result is an empty list, never null.
        if (query.moveToFirst()) {
            do {
                // Column 0 is read by position; with SELECT * it is chapter_id, the first column
                // onCreate declares.
                bookMarkedPosts.add(new Chapter(
                        query.getInt(0),
                        query.getString(query.getColumnIndex("thumb_text")),
                        query.getString(query.getColumnIndex("title"))));
            } while (query.moveToNext());
        }
        query.close();
        // Because the database is closed here, each call reopens it through getReadableDatabase.
        db.close();
        return bookMarkedPosts;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // chapter_id is the INTEGER PRIMARY KEY, so each chapter can appear at most once.
        db.execSQL("CREATE TABLE bookmark_islam_muslim"
                + "("
                + "chapter_id" + " INTEGER PRIMARY KEY,"
                + "thumb_text" + " TEXT,"
                + "title" + " TEXT"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            db.execSQL("DROP TABLE IF EXISTS " + "bookmark_islam_muslim");
            db.execSQL("CREATE TABLE bookmark_islam_muslim"
                    + "("
                    + "chapter_id" + " INTEGER PRIMARY KEY,"
                    + "thumb_text" + " TEXT,"
                    + "title" + " TEXT"
                    + ")");
        }
    }
}
