/*
 * Runs off the main thread, queries IslamDao with the fragment's search text and writes the result
 * into fragment.results. It then posts to the handler, which must run on the main looper because
 * every later step touches views. After a further 1500 ms delay, a null result shows the no-data
 * text, sets the title and loads a banner ad. A non-null result instead installs a fresh adapter,
 * records the count and sets the title. The fragment's views and fields must already be assigned
 * before this runs, since it reads and writes them directly.
 */
package app.fragment;

import android.os.Handler;
import android.view.View;

import app.quran.IslamDao;
import app.reader.ChapterSearchAdapter;
import ui.ActionBarProvider;
import util.DigitConverter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Loads search results on a background thread and shows them through the given handler. */
public class SearchLoader implements Runnable {

    /**
     * Its public fields are written here from both the worker thread and the main thread.
     */
    public final SearchFragment fragment;
    public final Handler handler;

    public SearchLoader(SearchFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        IslamDao dao = IslamDao.getInstance(fragment.getActivity());
        // Assigned on the worker thread; the main-thread code reads it only after the post below.
        fragment.results = dao.searchVerses(fragment.searchQuery);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only null takes this branch. An empty but non-null list goes to the else branch
                // and shows an empty list with a count of 0.
                if (fragment.results == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // hide the progress indicator
                            fragment.progressIndicator.hide();
                            fragment.progressIndicator.setVisibility(View.GONE);
                            // Display "no result found"
                            fragment.noDataText.setVisibility(View.VISIBLE);
                            // The recycler is hidden so that only the no-data text remains
                            // visible.
                            fragment.recyclerView.setVisibility(View.GONE);
                            // change the title text using currentResultCount
                            String newTitle = "\u200e“" + fragment.searchQuery + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + DigitConverter.convertDigits(String.valueOf(fragment.resultCount)) + " \u09ac\u09be\u09b0";
                            // The activity may be gone after the delay, so null is checked first.
                            // The cast requires the host to implement ActionBarProvider. In this
                            // branch resultCount is never reassigned, so a fresh fragment's title
                            // shows the int default 0.
                            if (fragment.getActivity() != null) {
                                ((ActionBarProvider) fragment.getActivity()).getSupportActionBar().setTitle(newTitle);
                            }
                            // Banner ad implementation
                            fragment.adView.setVisibility(View.VISIBLE);
                            // The ad view is made visible before the load finishes; the listener
                            // below then hides it if loading fails.
                            fragment.adView.loadAd(new AdRequest.Builder().build());
                            fragment.adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // On a successful load the view stays visible.
                                    fragment.adView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // On failure the banner is removed from layout entirely.
                                    fragment.adView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1500);
                } else {
                    // result list use for the adapter and count the result
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // hide the progress indicator
                            fragment.progressIndicator.hide();
                            fragment.progressIndicator.setVisibility(View.GONE);
                            // Display search results
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.noDataText.setVisibility(View.GONE);
                            // Replaces the empty adapter created in SearchFragment.onViewCreated
                            // with one backed by the loaded results.
                            fragment.adapter = new ChapterSearchAdapter(fragment.getActivity(), fragment.results);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.recyclerView.setAdapter(fragment.adapter);
                            // Initialize result count to display in action bar title
                            fragment.resultCount = fragment.results.size();
                            // change the title text using currentResultCount
                            String newTitle = "\u200e“" + fragment.searchQuery + "\u201d \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 " + DigitConverter.convertDigits(String.valueOf(fragment.resultCount)) + " \u09ac\u09be\u09b0";
                            // Same guard as the no-result branch, since the activity may have
                            // detached during the 1500 ms delay.
                            if (fragment.getActivity() != null) {
                                ((ActionBarProvider) fragment.getActivity()).getSupportActionBar().setTitle(newTitle);
                            }
                        }
                    }, 1500);
                }
            }
        });
    }
}
