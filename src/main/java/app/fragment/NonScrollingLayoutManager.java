/*
 * Lays rows out top to bottom, not reversed, and reports that it cannot scroll vertically, so the
 * RecyclerView never scrolls by itself.
 */
package app.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Vertical layout manager for the donate list. */
public class NonScrollingLayoutManager extends LinearLayoutManager {

    public NonScrollingLayoutManager(DonateFragment donateFragment, Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
