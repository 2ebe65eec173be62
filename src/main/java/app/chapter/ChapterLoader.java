/*
 * Loads the chapter data for the viewer and then hands it to the UI. It first stores on the viewer
 * the titles of chapters whose content contains the current search text, then the titles of all
 * chapters. Next it stores the page items, taken from the search or from the full list depending
 * on the viewer's filter flag. Both title queries reuse the DAO's shared currentCursor field and
 * close it before moving on. Last, it posts the adapter and ViewPager setup to the given handler,
 * which reads the items stored just before.
 */
package app.chapter;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import app.fragment.MainFragment;
import model.Chapter;
import app.quran.IslamDao;
import app.reader.ViewerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ChapterLoader implements Runnable {

    public final IslamMuslimViewer viewer;
    public final Handler handler;

    public ChapterLoader(IslamMuslimViewer activity, Handler handler) {
        this.viewer = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        IslamDao islamDao = IslamDao.getInstance(viewer);
        IslamMuslimViewer filteredViewer = viewer;
        String query = MainFragment.currentQuery;
        Objects.requireNonNull(islamDao);
        ArrayList<String> filteredTitles = new ArrayList<>();
        SQLiteDatabase database = islamDao.database.getReadableDatabase();

        // titles of the chapters whose content matches the current query
        try {
            // The search text is wrapped in % on both sides, so LIKE matches it anywhere in the
            // content; for example "fast" matches "breakfast". A null currentQuery becomes the
            // pattern "%null%".
            islamDao.currentCursor = database.rawQuery("SELECT islam_muslim.chapter_title FROM islam_muslim where content like ?",  new String[]{"%" + query + "%"});
            // On an empty result moveToFirst returns false, so no row is read and the list stays
            // empty.
            if (islamDao.currentCursor.moveToFirst()) {
                do {
                    filteredTitles.add(islamDao.currentCursor.getString(islamDao.currentCursor.getColumnIndex("chapter_title")));
                } while (islamDao.currentCursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure is only printed, and whatever titles were collected so far are still
            // stored below.
            e.printStackTrace();
        } finally {
            // The cursor lives on the shared DAO field, so it must be closed here before the next
            // query overwrites that field.
            if (islamDao.currentCursor != null && !islamDao.currentCursor.isClosed()) islamDao.currentCursor.close();
        }

        filteredViewer.filteredPageNames = filteredTitles;
        IslamMuslimViewer allTitlesViewer = viewer;
        ArrayList<String> allTitles = new ArrayList<>();
        SQLiteDatabase allTitlesDatabase = islamDao.database.getReadableDatabase();

        // titles of all chapters
        try {
            islamDao.currentCursor = allTitlesDatabase.rawQuery("SELECT islam_muslim.chapter_title from islam_muslim", null);
            if (islamDao.currentCursor.moveToFirst()) {
                do {
                    allTitles.add(islamDao.currentCursor.getString(islamDao.currentCursor.getColumnIndex("chapter_title")));
                } while (islamDao.currentCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (islamDao.currentCursor != null && !islamDao.currentCursor.isClosed()) islamDao.currentCursor.close();
        }
        allTitlesViewer.pageNames = allTitles;

        final IslamMuslimViewer islamMuslimViewer = viewer;
        Objects.requireNonNull(islamMuslimViewer);
        islamDao = IslamDao.getInstance(islamMuslimViewer);
        ArrayList<Chapter> items;
        // The filter flag chooses where the pages come from: the DAO search with the same query,
        // or every verse.
        if (islamMuslimViewer.filterEnabled) {
            items = islamDao.searchVerses(MainFragment.currentQuery);
            Log.d("IslamMuslimViewer", "filter");
        } else {
            items = islamDao.getAllVerses();
            Log.d("IslamMuslimViewer", "non filter");
        }

        islamMuslimViewer.items = items;
        // The view work runs on the handler's thread after the lists above are set, so the adapter
        // sees the final items.
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewer.adapter = new ViewerAdapter(viewer, viewer.items);
                viewer.adapter.notifyDataSetChanged();
                viewer.viewPager.setAdapter(viewer.adapter);
                // Passing false jumps straight to the start page without a smooth scroll.
                viewer.viewPager.setCurrentItem(viewer.startPosition,false);
                Log.d("IslamMuslimViewer","arrayList size " + viewer.items.size());
            }
        });
    }
}
