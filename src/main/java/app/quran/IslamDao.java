/*
 * Reads chapters from the islam_muslim table through the shared IslamDatabaseHelper. getAllVerses
 * returns every row, and searchVerses returns rows whose content contains a substring. Both map
 * the chapter_id, thumb_text, chapter_title and content columns into a new Chapter. Both keep the
 * cursor they iterate in the static currentCursor.
 */
package app.quran;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.Chapter;

/**
 * Dao class for database
 */
public class IslamDao {

    // for singleton
    public static IslamDao instance = null;
    // helper store to store Text in a catalog
    public final IslamDatabaseHelper database;
    // cursor for data iterations;
    public static Cursor currentCursor;

    public IslamDao(Context context) {
        // The helper comes from its synchronized singleton getter, so every IslamDao shares one
        // helper.
        database = IslamDatabaseHelper.getInstance(context.getApplicationContext());
    }

    // return static instance of the object
    public static IslamDao getInstance(Context context) {
        if (instance == null) {
            // The first caller's context creates the instance; contexts passed on later calls are
            // ignored.
            instance = new IslamDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return ArrayList of all Chapter
     */
    public ArrayList<Chapter> getAllVerses() {
        ArrayList<Chapter> reciteList = new ArrayList<>();
        SQLiteDatabase msreadableDb = database.getReadableDatabase();
        currentCursor = msreadableDb.rawQuery("SELECT * from islam_muslim", null);
        // On an empty table isAfterLast is already true here, so the loop is skipped and an empty
        // list is returned.
        currentCursor.moveToFirst();
        while (!currentCursor.isAfterLast()) {
            Chapter verse = new Chapter();
            verse.id = currentCursor.getInt(currentCursor
                    .getColumnIndex("chapter_id"));
            verse.thumbText = currentCursor.getString(currentCursor
                    .getColumnIndex("thumb_text"));
            verse.title = currentCursor.getString(currentCursor
                    .getColumnIndex("chapter_title"));
            verse.content = currentCursor.getString(currentCursor
                    .getColumnIndex("content"));
            reciteList.add(verse);
            currentCursor.moveToNext();
        }
        currentCursor.close();
        // Closing the database makes the helper reopen it on the next getReadableDatabase call.
        msreadableDb.close();
        return reciteList;
    }

    /**
     * @return ArrayList of Chapter, or null if nothing matched or the search failed
     */
    public ArrayList<Chapter> searchVerses(String query) {
        ArrayList<Chapter> mList = null;
        try {
            SQLiteDatabase msreadableDb = database.getReadableDatabase();
            // The search text is bound as an argument rather than spliced into the SQL. Wrapping
            // it in % lets LIKE match it anywhere in content, so "mercy" becomes "%mercy%". A % or
            // _ inside the query acts as a wildcard too.
            currentCursor = msreadableDb.rawQuery("select * from islam_muslim where content like ?",
                    new String[]{"%" + query + "%"});
            // When nothing matches, mList stays null, so callers get null rather than an empty
            // list.
            if (currentCursor.moveToFirst()) {
                ArrayList<Chapter> results = new ArrayList<>();
                do {
                    Chapter verse = new Chapter();
                    verse.id = currentCursor.getInt(currentCursor
                            .getColumnIndex("chapter_id"));
                    verse.thumbText = currentCursor.getString(currentCursor
                            .getColumnIndex("thumb_text"));
                    verse.title = currentCursor.getString(currentCursor
                            .getColumnIndex("chapter_title"));
                    verse.content = currentCursor.getString(currentCursor
                            .getColumnIndex("content"));
                    results.add(verse);
                } while (currentCursor.moveToNext());
                // mList is assigned only after the loop finishes, so an exception mid-loop returns
                // null, not the rows read so far.
                mList = results;
            }
        } catch (Exception e) {
            // a failed search returns whatever was completed so far
        } finally {
            // The cursor is closed on success, on no match and on failure. Unlike getAllVerses,
            // this method leaves the database open.
            if (currentCursor != null)
                currentCursor.close();
        }
        return mList;
    }

}
