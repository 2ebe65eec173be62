/*
 * Opens the viewer activity at the tapped row's position and then sets the "isFilter" preference
 * to false. ViewerAdapter reads that flag to decide whether to highlight the search query, so
 * chapters opened from this list show no highlights. It relies on the adapter's preferences having
 * been assigned during binding.
 */
package app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

public class OpenViewerListener implements View.OnClickListener {

    public final IslamMuslimAdapter adapter;
    public final IslamMuslimAdapter.IslamMuslimViewHolder holder;

    public OpenViewerListener(IslamMuslimAdapter adapter, IslamMuslimAdapter.IslamMuslimViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects the row's current place in the
        // adapter.
        int position = holder.getAdapterPosition();
        Context context = holder.itemView.getContext();

        // bundle
        Bundle bundle = new Bundle();

        // intent
        Intent intent = new Intent(v.getContext(), IslamMuslimViewer.class);
        intent.putExtra("position", position);
        intent.putExtras(bundle);

        // open viewer activity
        context.startActivity(intent);

        // set search filter false
        adapter.preferencesEditor = adapter.preferences.edit();
        adapter.preferencesEditor.putBoolean("isFilter", false);
        adapter.preferencesEditor.apply();
    }
}
