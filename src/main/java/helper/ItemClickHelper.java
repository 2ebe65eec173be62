/*
 * Sets one shared click listener on each row as it attaches to the RecyclerView, and turns a tap
 * into onItemClick with the row's adapter position. onItemClickListener can be set or replaced at
 * any time, and taps while it is null are ignored.
 */
package helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the rows of a RecyclerView with the row's adapter position.
 */
public class ItemClickHelper {
    public final RecyclerView recyclerView;
    public ItemClickListener onItemClickListener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition returns NO_POSITION (-1) for a row whose adapter update is
                // still pending, so receivers must check for it.
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    public ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This replaces any click listener the adapter set on the row.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickHelper addTo(RecyclerView recyclerView) {
        return new ItemClickHelper(recyclerView);
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }
}
