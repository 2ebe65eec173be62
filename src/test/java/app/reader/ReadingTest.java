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
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

public class ReadingTest extends AppTestBase {

    static void assertArabicFont(TextView content, String font) {
        Spanned text = (Spanned) content.getText();
        Typeface expected = TypefaceUtils.load(content.getContext().getAssets(), "fonts/" + font);
        Matcher arabic = Pattern.compile("\\p{InArabic}+").matcher(text);
        int runs = 0;
        for (; arabic.find(); runs++) {
            CalligraphyTypefaceSpan span = spanOn(text, arabic.start(), arabic.end(), CalligraphyTypefaceSpan.class);
            assertEquals(expected, ReflectionHelpers.getField(span, "typeface"));
        }
        assertTrue(runs > 0);
    }

    static float sp(TextView view, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
    }

    @Test
    public void tappedRowOpensItsChapterFormatted() {
        IslamMuslimViewer viewer = openFromGrid(0);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(viewer).getBoolean("isFilter", true));

        ViewerAdapter.ViewerViewHolder page = page(viewer, 0);
        assertEquals("ঈমান", page.titleText.getText().toString());
        assertEquals(Typeface.BOLD, page.titleText.getTypeface().getStyle());
        assertEquals(sp(page.titleText, 20), page.titleText.getTextSize(), 0.01);
        assertEquals(sp(page.contentText, 19), page.contentText.getTextSize(), 0.01);

        Spanned text = (Spanned) page.contentText.getText();
        String plain = text.toString();
        assertFalse(plain.contains("<"));
        assertTrue(plain.startsWith("ঈমান অর্থ"));
        assertEquals(Typeface.BOLD, spanOn(text, 0, 4, StyleSpan.class).getStyle());
        int footnote = plain.indexOf("রাসূল।১") + 6;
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

    @Test
    public void continueReadingOpensTheLastPageShown() {
        MainActivity main = start().get();
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("ARABIC_FONT", "Amiri_Regular.ttf").putInt("mMySeekBarViewer", 25).apply();
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_continue, 0);
        IslamMuslimViewer viewer = openViewer(main);
        assertEquals(0, viewer.viewPager.getCurrentItem());

        viewer.viewPager.setCurrentItem(3);
        waitFor(() -> page(viewer, 3));
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_continue, 0);
        IslamMuslimViewer again = openViewer(main);
        assertEquals(3, again.viewPager.getCurrentItem());
        TextView content = page(again, 3).contentText;
        assertEquals(sp(content, 25), content.getTextSize(), 0.01);
        assertArabicFont(content, "Amiri_Regular.ttf");
    }

    /** Opens the viewer's chapter list, as its toolbar item does. */
    static ListView chapterList(IslamMuslimViewer viewer) {
        Toolbar toolbar = viewer.findViewById(R.id.viewer_toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_chapter_list));
        toolbar.getMenu().performIdentifierAction(R.id.menu_chapter_list, 0);
        return dialog().getListView();
    }

    @Test
    public void chapterListMovesThePager() {
        IslamMuslimViewer viewer = openFromGrid(0);
        ListView titles = chapterList(viewer);
        assertEquals(6, titles.getCount());
        assertEquals("হজ্জ", titles.getAdapter().getItem(4));
        titles.performItemClick(null, 4, 4);
        waitFor(() -> page(viewer, 4));
        assertEquals(4, viewer.viewPager.getCurrentItem());

        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            chapterList(viewer);
            press(dialog(), button);
            assertNull(dialog());
        }
        assertEquals(4, viewer.viewPager.getCurrentItem());
    }
}
