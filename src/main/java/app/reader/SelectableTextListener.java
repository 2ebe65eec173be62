/*
 * Makes the content text selectable on a long press and returns false, so the long click is not
 * consumed and the view's own handling still runs.
 */
package app.reader;

import android.view.View;

public class SelectableTextListener implements View.OnLongClickListener {

    public final ViewerAdapter.ViewerViewHolder holder;

    public SelectableTextListener(ViewerAdapter adapter, ViewerAdapter.ViewerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.contentText.setTextIsSelectable(true);
        return false;
    }
}
