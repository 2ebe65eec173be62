/*
 * Tests reading in IslamMuslimViewer: how a chapter opened from the grid is formatted, long-press
 * selection, continue reading across activities and across a process restart, and the chapter-list
 * dialog that moves the pager. AppTestBase's page helper returns a holder only once that page is
 * bound, so each check first waits for the page it reads.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import org.junit.Test;

public class ReadingTest extends AppTestBase {

    @Test
    public void tappedRowOpensItsChapterFormatted() {
        IslamMuslimViewer viewer = openFromGrid(0);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        // The fallback is true, so false here means the grid stored isFilter as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(viewer).getBoolean("isFilter", true));

        ViewerAdapter.ViewerViewHolder page = page(viewer, 0);
        assertEquals("ঈমান", page.titleText.getText().toString());
        assertEquals(Typeface.BOLD, page.titleText.getTypeface().getStyle());
        // Sizes are compared in pixels, after converting sp with the device's display metrics.
        assertEquals(sp(page.titleText, 20), page.titleText.getTextSize(), 0.01);
        assertEquals(sp(page.contentText, 19), page.contentText.getTextSize(), 0.01);

        Spanned text = (Spanned) page.contentText.getText();
        String plain = text.toString();
        // With no '<' left, the markup was turned into spans rather than shown as text.
        assertFalse(plain.contains("<"));
        assertTrue(plain.startsWith("ঈমান অর্থ"));
        assertEquals(Typeface.BOLD, spanOn(text, 0, 4, StyleSpan.class).getStyle());
        // The search string has seven characters, so adding 6 points at its last one, the footnote
        // digit, which must be superscript, underlined and accent-coloured.
        int footnote = plain.indexOf("রাসূল।১") + 6;
        // spanOn throws when the span is missing, so these calls act as assertions.
        spanOn(text, footnote, footnote + 1, SuperscriptSpan.class);
        spanOn(text, footnote, footnote + 1, UnderlineSpan.class);
        assertEquals(viewer.getColor(R.color.colorAccent),
                spanOn(text, footnote, footnote + 1, ForegroundColorSpan.class).getForegroundColor());
        assertArabicFont(page.contentText, "Al_Qalam_Quran_Majeed.ttf");
    }

    @Test
    public void longPressMakesContentSelectable() {
        TextView content = page(openFromGrid(1), 1).contentText;
        assertFalse(content.isTextSelectable());
        content.performLongClick();
        assertTrue(content.isTextSelectable());
    }

    /** Picks "continue reading" in a new MainActivity's drawer; the viewer it opens. */
    static IslamMuslimViewer continueReading() {
        MainActivity main = start().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_continue, 0);
        return openViewer(main);
    }

    @Test
    public void continueReadingOpensTheLastPageShown() throws ReflectiveOperationException {
        IslamMuslimViewer viewer = continueReading();
        assertEquals(0, viewer.viewPager.getCurrentItem());
        viewer.viewPager.setCurrentItem(3);
        // The page is waited for so the move has settled before a new MainActivity continues
        // reading.
        waitFor(() -> page(viewer, 3));
        assertEquals(3, continueReading().viewPager.getCurrentItem());

        // a search result was opened last (SearchFragment stores isFilter), then the process ended
        PreferenceManager.getDefaultSharedPreferences(viewer).edit().putBoolean("isFilter", true).commit();
        // newProcess keeps the stored preferences but drops the singletons. The restarted viewer
        // still shows all six chapters at index 3, so the stored isFilter is not applied.
        newProcess();
        IslamMuslimViewer restarted = continueReading();
        assertEquals(6, restarted.items.size());
        assertEquals(3, restarted.viewPager.getCurrentItem());
        assertEquals("যাকাত", page(restarted, 3).titleText.getText().toString());
    }

    /** Opens the viewer's chapter list, as its toolbar item does. */
    static ListView chapterList(IslamMuslimViewer viewer) {
        Toolbar toolbar = viewer.findViewById(R.id.viewer_toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_chapter_list));
        // The item is waited for because it may not exist yet; invoking it opens the list as a
        // dialog.
        toolbar.getMenu().performIdentifierAction(R.id.menu_chapter_list, 0);
        return dialog().getListView();
    }

    @Test
    public void chapterListMovesThePager() {
        IslamMuslimViewer viewer = openFromGrid(0);
        ListView titles = chapterList(viewer);
        assertEquals(6, titles.getCount());
        assertEquals("হজ্জ", titles.getAdapter().getItem(4));
        // Clicking title 4 moves the pager to that index.
        titles.performItemClick(null, 4, 4);
        waitFor(() -> page(viewer, 4));
        assertEquals(4, viewer.viewPager.getCurrentItem());

        // Both buttons close the list without moving the pager from 4.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            chapterList(viewer);
            press(dialog(), button);
            assertNull(dialog());
        }
        assertEquals(4, viewer.viewPager.getCurrentItem());
    }
}
