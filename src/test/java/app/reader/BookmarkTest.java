package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class BookmarkTest extends ReaderTestBase {
    static final String ADD = "বুকমার্কে যুক্ত করুন", REMOVE = "বুকমার্ক থেকে মুছে ফেলুন";

    static String tapSheet(IslamMuslimViewer viewer, int page) {
        viewer.viewPager.setCurrentItem(page);
        waitFor(() -> page(viewer, page)).contentText.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String before = ((TextView) sheet.findViewById(R.id.bookmarkTextBn)).getText().toString();
        sheet.findViewById(R.id.bookmark_layout).performClick();
        String after = ((TextView) sheet.findViewById(R.id.bookmarkTextBn)).getText().toString();
        assertEquals(before.equals(ADD) ? REMOVE : ADD, after);
        assertEquals(after.equals(REMOVE) ? "filled" : "empty", sheet.findViewById(R.id.bookmark).getTag());
        return before;
    }

    static ArrayList<String> bookmarks(Context context) {
        ArrayList<String> titles = new ArrayList<>();
        for (Chapter c : new BookmarkDatabaseHelper(context).getBookmarks()) titles.add(c.id + c.thumbText + c.title);
        return titles;
    }

    static void store(Context context, int id, String thumb, String title) {
        ContentValues row = new ContentValues();
        row.put("chapter_id", id);
        row.put("thumb_text", thumb);
        row.put("title", title);
        SQLiteDatabase db = new BookmarkDatabaseHelper(context).getWritableDatabase();
        db.insert("bookmark_islam_muslim", null, row);
        db.close();
    }

    /** The drawer's bookmarks item, and the page's list once it is shown. */
    static RecyclerView showBookmarks(MainActivity main) {
        Fragment before = main.fragmentManager.findFragmentById(R.id.main_container);
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        return waitFor(() -> {
            Fragment page = main.fragmentManager.findFragmentById(R.id.main_container);
            return page != before && page instanceof BookmarkFragment && page.isResumed() ? ((BookmarkFragment) page).recyclerView : null;
        });
    }

    @Test
    public void contentTapAddsAndRemovesBookmarks() {
        MainActivity main = startApp();
        row(main.findViewById(R.id.recyclerIslamMuslim), 0).performClick();
        IslamMuslimViewer viewer = openViewer(main);

        assertEquals(ADD, tapSheet(viewer, 0));
        assertEquals("[1১ঈমান]", bookmarks(viewer).toString());
        assertEquals(REMOVE, tapSheet(viewer, 0));
        assertTrue(bookmarks(viewer).isEmpty());
        tapSheet(viewer, 0);
        assertEquals(ADD, tapSheet(viewer, 1));
        assertEquals("[1১ঈমান, 2২সালাত]", bookmarks(viewer).toString());
    }

    @Test
    public void bookmarksPageListsStoredChapters() {
        MainActivity main = startApp();
        RecyclerView list = showBookmarks(main);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("বুকমার্ক", main.getSupportActionBar().getTitle());
        assertTrue(MainActivity.navigationView.getMenu().getItem(2).isChecked());

        store(main, 2, "২", "সালাত");
        store(main, 5, "৫", "হজ্জ");
        RecyclerView stored = showBookmarks(main);
        View second = waitFor(() -> row(stored, 1));
        assertEquals("হজ্জ", ((TextView) second.findViewById(R.id.chapterName)).getText().toString());
        assertEquals("৫", ((TextView) second.findViewById(R.id.circle_Text)).getText().toString());
    }

    @Test
    public void tappedBookmarkOpensItsChapter() {
        MainActivity main = startApp();
        store(main, 5, "৫", "হজ্জ");
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isFilter", true).apply();
        RecyclerView list = showBookmarks(main);
        waitFor(() -> row(list, 0)).performClick();
        IslamMuslimViewer viewer = openViewer(main);
        assertEquals(4, viewer.viewPager.getCurrentItem());
        assertFalse(viewer.filterEnabled);
        assertEquals("হজ্জ", page(viewer, 4).titleText.getText().toString());
    }

    @Test
    public void deleteAllAsksFirst() {
        MainActivity main = startApp();
        store(main, 2, "২", "সালাত");
        store(main, 5, "৫", "হজ্জ");
        showBookmarks(main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_delete_all));

        toolbar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("না থাক", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals(2, bookmarks(main).size());

        toolbar.getMenu().performIdentifierAction(R.id.menu_delete_all, 0);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("হ্যাঁ", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> main.fragmentManager.findFragmentById(R.id.main_container) instanceof MainFragment);
        assertTrue(bookmarks(main).isEmpty());
        assertEquals("\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", ShadowToast.getTextOfLatestToast());
    }
}
