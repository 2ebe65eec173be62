/*
 * Binds a list of DonateItem into row_view_donate rows, each with a logo, a copy icon, a name and
 * a number. It keeps the caller's list itself, not a copy, so the item count and the rows follow
 * that list.
 */
package donate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.R;

import java.util.ArrayList;

/**
 * Rows of the donation accounts; taps are handled by the fragment's ItemClickHelper.
 */
public class DonateAdapter extends RecyclerView.Adapter<DonateAdapter.DonateViewHolder> {
    public final ArrayList<DonateItem> items;
    /**
     * One inflater, built once from the context, is reused for every row.
     */
    public final LayoutInflater inflater;

    public DonateAdapter(Context context, ArrayList<DonateItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DonateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new DonateViewHolder(inflater.inflate(R.layout.row_view_donate, parent, false));
    }

    @Override
    public void onBindViewHolder(DonateViewHolder holder, int position) {
        DonateItem item = items.get(position);
        holder.image.setImageResource(item.imageRes);
        holder.copyIcon.setImageResource(item.copyIconRes);
        holder.name.setText(item.name);
        holder.number.setText(item.number);
    }

    /**
     * Looks up the four views once per row view, so binding only sets resources and text.
     */
    public static class DonateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView copyIcon;
        public final TextView name;
        public final TextView number;

        public DonateViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.donate_image);
            copyIcon = itemView.findViewById(R.id.donate_copy);
            name = itemView.findViewById(R.id.donate_name);
            number = itemView.findViewById(R.id.donate_number);
        }
    }
}
