/*
 * Tests bookmarks: toggling one from a page's content sheet in the viewer, listing stored ones on
 * the drawer's bookmarks page, opening a chapter from that list, and confirming before deleting
 * all. The helpers read the bookmark table back through BookmarkDatabaseHelper and write rows
 * straight into it, so each test checks the screens against the stored rows. Each test runs in a
 * fresh process set up by AppTestBase.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.fragment.BookmarkFragment;
import app.fragment.MainFragment;
import app.quran.BookmarkDatabaseHelper;
import model.Chapter;

public class BookmarkTest extends AppTestBase {
    /**
     * These are the sheet's two labels: a chapter not yet bookmarked offers ADD, and a bookmarked
     * one offers REMOVE.
     */
    static final String ADD = "বুকমার্কে যুক্ত করুন", REMOVE = "বুকমার্ক থেকে মুছে ফেলুন";

    /** Taps the page's content and then the sheet; returns what the sheet offered. */
    static String tapSheet(IslamMuslimViewer viewer, int page) {
        viewer.viewPager.setCurrentItem(page);
        waitFor(() -> page(viewer, page)).contentText.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String before = ((TextView) sheet.findViewById(R.id.bookmarkTextBn)).getText().toString();
        sheet.findViewById(R.id.bookmark_layout).performClick();
        String after = ((TextView) sheet.findViewById(R.id.bookmarkTextBn)).getText().toString();
        // The label must flip in either direction, and the icon tag below must read filled exactly
        // when the chapter is now bookmarked.
        assertEquals(before.equals(ADD) ? REMOVE : ADD, after);
        assertEquals(after.equals(REMOVE) ? "filled" : "empty", sheet.findViewById(R.id.bookmark).getTag());
        return before;
    }

    static ArrayList<String> bookmarks(Context context) {
        ArrayList<String> titles = new ArrayList<>();
        // Each bookmark becomes its id, thumb text and title run together, such as 1১ঈমান for
        // chapter 1.
        for (Chapter c : new BookmarkDatabaseHelper(context).getBookmarks()) titles.add(c.id + c.thumbText + c.title);
        return titles;
    }

    /** A bookmark as the viewer stores it (the thumb text left out). */
    static void store(Context context, int id, String title) {
        ContentValues row = new ContentValues();
        row.put("chapter_id", id);
        row.put("title", title);
        SQLiteDatabase db = new BookmarkDatabaseHelper(context).getWritableDatabase();
        // The row is written directly with only chapter_id and title and then closed, so the
        // screens must read the table afresh.
        db.insert("bookmark_islam_muslim", null, row);
        db.close();
    }

    /** The drawer's bookmarks item, and the page's list. */
    static RecyclerView showBookmarks(MainActivity main) {
        return ((BookmarkFragment) select(main, R.id.nav_bookmark)).recyclerView;
    }

    @Test
    public void contentTapAddsAndRemovesBookmarks() {
        IslamMuslimViewer viewer = openFromGrid(0);
        assertEquals(ADD, tapSheet(viewer, 0));
        assertEquals("[1১ঈমান]", bookmarks(viewer).toString());
        // A second tap on the same page removes the bookmark. A third tap adds chapter 1 back, and
        // then page 1 adds chapter 2, leaving both in order.
        assertEquals(REMOVE, tapSheet(viewer, 0));
        assertTrue(bookmarks(viewer).isEmpty());
        tapSheet(viewer, 0);
        assertEquals(ADD, tapSheet(viewer, 1));
        assertEquals("[1১ঈমান, 2২সালাত]", bookmarks(viewer).toString());
    }

    @Test
    public void bookmarksPageListsStoredChapters() {
        MainActivity main = start().get();
        assertEquals(0, showBookmarks(main).getAdapter().getItemCount());
        assertEquals("বুকমার্ক", main.getSupportActionBar().getTitle());
        // The bookmarks item is the third menu entry and must be checked.
        assertTrue(main.navigationView.getMenu().getItem(2).isChecked());

        store(main, 2, "সালাত");
        store(main, 5, "হজ্জ");
        // The rows were stored after the page was first shown, so the page is selected again to
        // build a list that reads them.
        RecyclerView stored = showBookmarks(main);
        View second = waitFor(() -> row(stored, 1));
        assertEquals("হজ্জ", ((TextView) second.findViewById(R.id.chapterName)).getText().toString());
        // The circle shows chapter id 5 in Bengali digits.
        assertEquals("৫", ((TextView) second.findViewById(R.id.circle_Text)).getText().toString());
    }

    @Test
    public void tappedBookmarkOpensItsChapter() {
        MainActivity main = start().get();
        store(main, 5, "হজ্জ");
        // isFilter is set true on purpose: a bookmark tap must still open the unfiltered viewer.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isFilter", true).apply();
        RecyclerView list = showBookmarks(main);
        waitFor(() -> row(list, 0)).performClick();
        IslamMuslimViewer viewer = openViewer(main);
        // Chapter id 5 sits at pager index 4, since ids start at 1.
        assertEquals(4, viewer.viewPager.getCurrentItem());
        assertFalse(viewer.filterEnabled);
        assertEquals("হজ্জ", page(viewer, 4).titleText.getText().toString());
    }

    @Test
    public void deleteAllAsksFirst() {
        MainActivity main = start().get();
        store(main, 2, "সালাত");
        store(main, 5, "হজ্জ");
        showBookmarks(main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The menu item may not exist at once, so the test waits for it before invoking it.
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_delete_all));

        toolbar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        assertEquals("না থাক", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button, whose label is checked above, keeps both rows.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(dialog());
        assertEquals(2, bookmarks(main).size());

        toolbar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        assertEquals("হ্যাঁ", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button deletes everything; the main page returns and a toast confirms the
        // deletion.
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.main_container) instanceof MainFragment);
        assertTrue(bookmarks(main).isEmpty());
        assertEquals("\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", ShadowToast.getTextOfLatestToast());
    }
}
