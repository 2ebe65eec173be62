/*
 * Shows the book-information layout with an adaptive banner ad, following the same steps as the
 * about screen. onCreateView creates the AdView and its listener. A runnable posted to the ad
 * container then adds the banner, sizes it and loads it once the main thread reaches it. onResume
 * sets the host MainActivity's title and marks navigation item 3.
 */
package app.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class BookInfoFragment extends Fragment {
    public FrameLayout adContainer;
    public AdView adView;
    public Display display;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bookInfoView = inflater.inflate(R.layout.fragment_book_info, container, false);

        adContainer = bookInfoView.findViewById(R.id.adView_book_info_islam);
        // Posted so it runs after onCreateView returns, when the adView created below already
        // exists.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The unit id must be set before loadAd is called at the end of this
                        // runnable.
                        adView.setAdUnitId(getString(R.string.banner));
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        List<String> testDeviceIds = new ArrayList<>();
                        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        RequestConfiguration configuration = new RequestConfiguration.Builder()
                                .setTestDeviceIds(testDeviceIds)
                                .build();
                        MobileAds.setRequestConfiguration(configuration);
                        if (getActivity() != null) {
                            display = getActivity().getWindowManager().getDefaultDisplay();
                        }
                        DisplayMetrics layoutMetrics = new DisplayMetrics();
                        // Needs display set above; it stays null if getActivity() was null.
                        display.getMetrics(layoutMetrics);
                        float density = layoutMetrics.density;
                        float adWidthPixels = adContainer.getWidth();
                        // A container that is not yet laid out reports width 0, so the screen
                        // width is used.
                        if (adWidthPixels == 0) {
                            adWidthPixels = layoutMetrics.widthPixels;
                        }
                        // Converts pixels to dp for the size API: 720 px at density 2.0 gives 360
                        // dp.
                        int adWidth = (int) (adWidthPixels / density);
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
                        adView.setAdSize(adSize);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                });

        if (getActivity() != null) {
            adView = new AdView(getActivity());
        }
        // The banner is hidden when loading fails and shown when an ad arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        return bookInfoView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts assume the host is MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_book_info);
            ((MainActivity) getActivity()).checkNavigationItem(3);
        }
    }
}
