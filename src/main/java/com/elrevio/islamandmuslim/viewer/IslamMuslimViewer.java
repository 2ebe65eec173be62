/*
 * Sets up the toolbar and the ViewPager2, decides whether the search filter applies, and starts
 * saving the selected page. It then runs ChapterLoader on a one-thread executor with a main-looper
 * Handler, and the loader works with this activity's public fields. The chapter-list menu needs
 * pageNames to be set, and it shows filteredPageNames instead when filterEnabled is true.
 */
package com.elrevio.islamandmuslim.viewer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.islamandmuslim.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chapter.ChapterLoader;
import app.chapter.ViewerCancelListener;
import app.chapter.ViewerDismissListener;
import app.fragment.MainFragment;
import app.reader.ViewerAdapter;
import model.Chapter;

/**
 * Pages through the chapters, all of them or only those matching the current search, starting at
 * the "position" extra.
 */
public class IslamMuslimViewer extends AppCompatActivity {
    /**
     * The two title lists are null until assigned, and the menu tests pageNames before using
     * either one.
     */
    public ArrayList<String> filteredPageNames;
    public ArrayList<String> pageNames;
    public boolean filterEnabled;
    public ArrayList<Chapter> items;
    public ViewerAdapter adapter;
    public ViewPager2 viewPager;
    public int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        Toolbar toolbar = findViewById(R.id.viewer_toolbar);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewer_pager);

        // Read before the loader is submitted; it is 0 when the extra is missing.
        startPosition = getIntent().getIntExtra("position", 0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The query lives only as long as the process: without it, all chapters are shown.
        if (MainFragment.currentQuery == null) {
            // Writing false here makes the read below return false. When a query exists, the
            // stored value stands.
            preferences.edit().putBoolean("isFilter", false).apply();
        }
        filterEnabled = preferences.getBoolean("isFilter", false);

        // remember the page shown, for continue reading
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Saves the pager index, not a chapter id, in the separate islam_muslim prefs on
                // every page change.
                getSharedPreferences("islam_muslim", Context.MODE_PRIVATE).edit()
                        .putInt("WEB_POSITION_ISLAM_MUSLIM", position).apply();
            }
        });

        // Calling shutdown right after execute lets the one loading task finish and then frees the
        // thread.
        ExecutorService loader = Executors.newSingleThreadExecutor();
        loader.execute(new ChapterLoader(this, new Handler(Looper.getMainLooper())));
        loader.shutdown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the list is there once ChapterLoader has run
        if (item.getItemId() == R.id.menu_chapter_list && pageNames != null) {
            // The dialog rows must line up with the pager's pages, because a tapped row's index is
            // used as the page index.
            ArrayList<String> titles = filterEnabled ? filteredPageNames : pageNames;
            new AlertDialog.Builder(this, R.style.RatingDialog)
                    .setTitle(R.string.viewer_chapter_list)
                    .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // false jumps straight to the page without scrolling through the pages
                            // in between.
                            viewPager.setCurrentItem(which, false);
                        }
                    })
                    .setNegativeButton(R.string.viewer_cancel, new ViewerCancelListener(this))
                    .setPositiveButton(R.string.viewer_close, new ViewerDismissListener(this))
                    .show();
            // Returning true marks the tap as handled; every other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
