/*
 * Tests search: a query typed in MainActivity's SearchView, the result list and its no-result
 * state in SearchActivity, the dialog for an empty query, and a result that opens a filtered
 * viewer with every hit marked. The search helper submits the query, starts SearchActivity from a
 * SEARCH intent that carries it, and waits until the progress indicator is gone, so later checks
 * see SearchLoader's final state.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.activity.SearchActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.fragment.MainFragment;

public class SearchTest extends AppTestBase {

    /**
     * Submits the query in the main screen's SearchView; Android then sends SearchActivity the SEARCH intent.
     * Returns it once SearchLoader is done (its progress indicator gone).
     */
    static SearchActivity search(MainActivity main, String query) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView view = (SearchView) waitFor(() -> toolbar.getMenu().findItem(R.id.menu_search)).getActionView();
        view.setQuery(query, true);
        // The SEARCH intent is built by hand with the same query and used to start SearchActivity;
        // the resolve check in the first test ties the two together.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.progress_indicator).getVisibility() == View.GONE);
        return activity;
    }

    /** The result list once SearchLoader has shown its rows. */
    static RecyclerView results(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_search);
        // row returns null until row 0 is laid out, so this waits for the first result.
        waitFor(() -> row(list, 0));
        return list;
    }

    @Test
    public void submittedQueryGoesToSearchActivity() {
        MainActivity main = start().get();
        search(main, "Salat");
        // The stored query is lower-cased, so Salat becomes salat.
        assertEquals("salat", MainFragment.currentQuery);
        Intent sent = new Intent(Intent.ACTION_SEARCH).setPackage(main.getPackageName());
        // ACTION_SEARCH within the app's package must resolve to SearchActivity.
        assertEquals(SearchActivity.class.getName(),
                main.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
    }

    @Test
    public void resultsOrNoResult() {
        MainActivity main = start().get();
        SearchActivity found = search(main, "সালাত");
        RecyclerView list = results(found);
        assertEquals(5, list.getAdapter().getItemCount());
        // The title carries the count in Bengali digits: ৫ for the five results here, and ০ below.
        assertEquals("\u200e“সালাত” \u09aa\u09be\u0993\u09df\u09be গেছে ৫ বার", found.getSupportActionBar().getTitle());
        Spanned marked = (Spanned) ((TextView) row(list, 1).findViewById(R.id.chapterName)).getText();
        assertEquals("সালাত", marked.toString());
        // Exactly one background span covers the five characters of the matched name.
        assertEquals(1, marked.getSpans(0, 5, BackgroundColorSpan.class).length);
        assertEquals("ঈমান", ((TextView) row(list, 0).findViewById(R.id.chapterName)).getText().toString());

        SearchActivity none = search(main, "কম্পিউটার");
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycler_search).getVisibility());
        assertEquals("\u200e“কম্পিউটার” \u09aa\u09be\u0993\u09df\u09be গেছে ০ বার", none.getSupportActionBar().getTitle());
        AdView banner = none.findViewById(R.id.adView_searchBig);
        // With no results, the banner still has its listener set but stays hidden.
        assertNotNull(banner.adListener);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void emptyQueryShowsTheDialog() {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // An empty query adds no fragment and shows a dialog instead; the dialog's positive button
        // closes it.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.search_container));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(dialog());
    }

    @Test
    public void resultOpensFilteredViewerWithMarks() {
        SearchActivity found = search(start().get(), "সালাত");
        row(results(found), 1).performClick();
        IslamMuslimViewer viewer = openViewer(found);
        // Opening a result turns the filter on, so the pager and the chapter list hold only the
        // five matching chapters, and the tapped row's index 1 is kept.
        assertTrue(viewer.filterEnabled);
        assertEquals(5, viewer.adapter.getItemCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(5, ReadingTest.chapterList(viewer).getCount());

        Spanned content = (Spanned) page(viewer, 1).contentText.getText();
        String text = content.toString();
        int marks = 0;
        // Each match of the five-character query must carry a background span and a red foreground
        // span over exactly its bounds. marks counts the matches, and this chapter must have five.
        for (int at = text.indexOf("সালাত"); at >= 0; at = text.indexOf("সালাত", at + 1), marks++) {
            assertEquals(0xFFFFFF00, spanOn(content, at, at + 5, BackgroundColorSpan.class).getBackgroundColor());
            assertEquals(Color.RED, spanOn(content, at, at + 5, ForegroundColorSpan.class).getForegroundColor());
        }
        assertEquals(5, marks);
    }
}
