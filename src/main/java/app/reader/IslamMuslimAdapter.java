/*
 * Binds the main chapter list: each row shows the title and thumb text in a circle colored from
 * two resource arrays indexed by position, and a tap opens the viewer through OpenViewerListener.
 * The chapter list is a static field, so every instance shares the list set by the latest
 * constructor. preferences is loaded during binding and later used by OpenViewerListener to write
 * the filter flag, so a row has to be bound before its click handler runs.
 */
package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.R;

import java.util.ArrayList;

import model.Chapter;

public class IslamMuslimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the most recent constructor call sets the list seen by every instance and by
     * getItemCount.
     */
    public static ArrayList<Chapter> chapters;
    public final LayoutInflater inflater;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public final Context context;

    public IslamMuslimAdapter(Context context, ArrayList<Chapter> ch) {
        this.context = context;
        chapters = ch;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_islammuslim, parent, false);
        return new IslamMuslimViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IslamMuslimViewHolder h = (IslamMuslimViewHolder) holder;
        Chapter chapter = chapters.get(position);
        h.headingText.setText(chapter.title);
        h.circleText.setText(chapter.thumbText);
        h.gradientDrawable = (GradientDrawable) h.circleView.getBackground();

        // Background and text colors come from two arrays indexed by position, so each needs an
        // entry for every row.
        int[] array = context.getResources().getIntArray(R.array.largeTextBackground);
        int[] array2 = context.getResources().getIntArray(R.array.largeTextColor);
        h.circleText.setTextColor(array2[position]);
        h.gradientDrawable.setColor(array[position]);
        // Reloaded on each bind because OpenViewerListener calls edit() on this field when the row
        // is tapped.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        h.itemView.setOnClickListener(new OpenViewerListener(this, h));
    }

    public static class IslamMuslimViewHolder extends RecyclerView.ViewHolder {
        public final TextView headingText;
        public final TextView circleText;
        public final View circleView;
        public GradientDrawable gradientDrawable;

        public IslamMuslimViewHolder(View itemView) {
            super(itemView);
            headingText = itemView.findViewById(R.id.headingText);
            circleText = itemView.findViewById(R.id.circle_text1);
            circleView = itemView.findViewById(R.id.view_circle);
        }
    }
}
