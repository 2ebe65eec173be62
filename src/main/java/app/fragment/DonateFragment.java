/*
 * Shows three payment accounts in a list that does not scroll by itself, and copies the tapped
 * account number to the clipboard with a snackbar confirmation. onViewCreated builds the
 * DonateItem list, the layout manager and DonateAdapter, then maps each tap position to a number
 * passed to copyNumber. The snackbar is anchored to rootView, found in onViewCreated. onResume
 * sets the title and marks navigation item 4.
 */
package app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import helper.ItemClickHelper;

import donate.DonateAdapter;
import donate.DonateItem;

import java.util.ArrayList;

public class DonateFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Anchor for the snackbar in copyNumber.
     */
    public ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View donateView = inflater.inflate(R.layout.fragment_donate, container, false);
        recyclerView = donateView.findViewById(R.id.donate_recyclerView);
        return donateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_donate);
            ((MainActivity) getActivity()).checkNavigationItem(4);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The activity content view anchors the snackbar; it stays null if getActivity() is null.
            rootView = getActivity().findViewById(android.R.id.content);
        }
        // The order of these items must match the positions checked in the click handler below.
        ArrayList<DonateItem> donateItems = new ArrayList<>();
        donateItems.add(new DonateItem(1, R.drawable.bkash, R.drawable.ic_content_copy_black_24dp, "বিকাশ", "01700000000"));
        donateItems.add(new DonateItem(2, R.drawable.rocket, R.drawable.ic_content_copy_black_24dp, "রকেট", "017000000001"));
        donateItems.add(new DonateItem(3, R.drawable.nagad, R.drawable.ic_content_copy_black_24dp, "নগদ", "01700000000"));

        // Lays the rows out vertically without letting the RecyclerView scroll on its own.
        NonScrollingLayoutManager nonScrollingLayoutManager = new NonScrollingLayoutManager(DonateFragment.this, getActivity());
        recyclerView.setLayoutManager(nonScrollingLayoutManager);
        DonateAdapter donateAdapter = new DonateAdapter(getActivity(), donateItems);
        recyclerView.setAdapter(donateAdapter);

        ItemClickHelper.addTo(recyclerView).onItemClickListener = new ItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // Positions 0 and 1 are matched explicitly. Any other position, including 2,
                // copies the third number.
                if (position == 0) {
                    copyNumber("\u09ac\u09bf\u0995\u09be\u09b6 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u279d 01700000000",
                            "01700000000");
                } else if (position == 1) {
                    copyNumber("\u09b0\u0995\u09c7\u099f \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u279d 017000000001",
                            "017000000001");
                } else {
                    copyNumber("\u09a8\u0997\u09a6 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u279d 01700000000",
                            "01700000000");
                }
            }
        };
    }

    public void copyNumber(String message, String number) {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the app name, and only the number is copied, not the message.
        ClipData clip = ClipData.newPlainText(requireContext().getResources().getString(R.string.app_name), number);
        // A null clipboard skips the copy, but the snackbar below is still shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT);
        // With a null listener the snackbar hides its action button, so only the message appears.
        snackbar.setAction("Action", null);
        final View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.snackbarBackground));
        snackbar.show();
    }
}
