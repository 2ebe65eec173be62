/*
 * Binds search results as list rows and marks every occurrence of the current search query in each
 * chapter title. The query is read from the static MainFragment.currentQuery at bind time, so rows
 * bound after the query changes get the new highlights. Each row also shows the chapter id, passed
 * through DigitConverter, inside a circle whose text and outline colors come from a resource array
 * indexed by the row position.
 */
package app.reader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.R;

import java.util.ArrayList;

import app.fragment.MainFragment;
import model.Chapter;
import util.DigitConverter;

public class ChapterSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Chapter> chapters;
    public final Context context;
    public final LayoutInflater inflater;

    public ChapterSearchAdapter(Context context, ArrayList<Chapter> entries) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The entries are copied into a new list, so later adds or removes on the caller's list do
        // not change the rows shown here.
        this.chapters = new ArrayList<>(entries);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_bookmark, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder h = (ChapterViewHolder) holder;
        Chapter entry = chapters.get(position);
        String currentQuery = MainFragment.currentQuery;
        // A null query shows the plain title; an empty query or empty title also falls through to
        // plain text because querySpanned stays false.
        if (currentQuery != null) {
            boolean querySpanned = false;
            if (!TextUtils.isEmpty(entry.title) && !TextUtils.isEmpty(currentQuery)) {
                String text = entry.title;

                // Both sides are lowercased so the match ignores case, and the spans are placed at
                // the same indices in the original title.
                String lowerCaseText = text.toLowerCase();
                String lowerCaseQuery = currentQuery.toLowerCase();

                if (lowerCaseText.contains(lowerCaseQuery)) {
                    querySpanned = true;
                    int index = lowerCaseText.indexOf(lowerCaseQuery);
                    SpannableString spanString = new SpannableString(text);
                    // The search resumes one character past each hit, so overlapping hits are all
                    // marked: query "aa" in title "Aaa" becomes "aaa" and is marked at 0 and at 1.
                    while (index < lowerCaseText.length() && index != -1) {
                        index = lowerCaseText.indexOf(lowerCaseQuery, index);
                        if (index == -1) {
                            break;
                        }
                        BackgroundColorSpan ccs = new BackgroundColorSpan(0xFFFFFF00);
                        spanString.setSpan(ccs, index, index + lowerCaseQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                        spanString.setSpan(fcs, index, index + lowerCaseQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The same SpannableString is set on every pass, so the text left after
                        // the loop carries all the spans.
                        h.chapterName.setText(spanString, TextView.BufferType.SPANNABLE);
                        index += 1; // update index value
                    }
                }
            }
            if (!querySpanned) {
                h.chapterName.setText(entry.title);
            }
        } else {
            h.chapterName.setText(entry.title);
        }
        h.gradientDrawable = (GradientDrawable) h.circleView.getBackground();

        h.circleText.setText(DigitConverter.convertDigits(String.valueOf(entry.id)));
        Resources res = context.getResources();
        int[] array = res.getIntArray(R.array.largeTextColor);
        // Colors are picked by list position, so the largeTextColor array needs an entry for each
        // row position.
        h.circleText.setTextColor(array[position]);
        // The one-dp stroke is turned into pixels with the system density; at density 3.0 it is 3
        // px wide.
        h.gradientDrawable.setStroke((int) (1 * Resources.getSystem().getDisplayMetrics().density), array[position]);
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public final TextView chapterName;
        public final TextView circleText;
        public final View circleView;
        public GradientDrawable gradientDrawable;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            circleText = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }
    }
}
