/*
 * Renders each chapter as a page: a title plus content turned from lightly tagged text into styled
 * spans. onBindViewHolder reads the font and size preferences, gives Arabic runs the chosen
 * typeface, and turns <b> and <sup> pairs into bold and footnote styling while removing the tags.
 * When the "isFilter" preference is on, it also highlights MainFragment.currentQuery. A tap on the
 * content opens BookmarkClickListener's sheet, which uses this adapter's database helper,
 * bookmarkIcon and busy fields; a long press makes the text selectable. Holders give the title a
 * typeface that FontCache loads once and then shares.
 */
package app.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.fragment.MainFragment;
import model.Chapter;
import app.quran.BookmarkDatabaseHelper;
import app.util.FontCache;

/**
 * @noinspection unchecked
 */
public class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Chapter> chapters;
    public final Context context;
    public final LayoutInflater inflater;
    public final BookmarkDatabaseHelper bookmarkDb;
    /**
     * Flipped by BookmarkClickListener after each add or remove.
     */
    public boolean busy = false;
    /**
     * Set by BookmarkClickListener to the icon of the sheet it shows; the icon's tag carries the
     * bookmark state.
     */
    public ImageView bookmarkIcon;

    public ViewerAdapter(Context passedC, ArrayList<Chapter> passedDataSet) {
        chapters = passedDataSet;
        this.context = passedC;
        inflater = LayoutInflater.from(passedC);
        bookmarkDb = new BookmarkDatabaseHelper(passedC);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return (null == chapters) ? 0 : chapters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.viewer_container_layout, viewGroup, false);

        return new ViewerViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewerViewHolder holder = (ViewerViewHolder) viewHolder;

        Chapter chapter = chapters.get(i);

        holder.titleText.setText(chapter.title);

        //------------------------------------------------------------------------------------------
        // Preferences
        //------------------------------------------------------------------------------------------
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored value is tested against five known names with String.matches, which matches a
        // regex against the whole string; any other value leaves finalFontStyle null.
        String font = preferences.getString("ARABIC_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String finalFontStyle = null;
        if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
            finalFontStyle = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (font.matches("uthman.ttf")) {
            finalFontStyle = "fonts/uthman.ttf";
        } else if (font.matches("Amiri_Regular.ttf")) {
            finalFontStyle = "fonts/Amiri_Regular.ttf";
        } else if (font.matches("Me_Quran.ttf")) {
            finalFontStyle = "fonts/Me_Quran.ttf";
        } else if (font.matches("Noore_Huda.ttf")) {
            finalFontStyle = "fonts/Noore_Huda.ttf";
        }
        // The title is always one sp larger than the content, so the default of 19 gives a 20sp
        // title and 19sp content.
        int tSize = preferences.getInt("mMySeekBarViewer", 19);
        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (tSize + 1));
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
        //------------------------------------------------------------------------------------------

        //------------------------------------------------------------------------------------------
        // Arabic font span implementation
        //------------------------------------------------------------------------------------------
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        // The matcher is built once on an empty string and then reset onto the content, so the
        // compiled pattern is reused.
        Matcher arabicMatcher = arabicPattern.matcher("");
        String baseText = chapter.content;
        if (baseText != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(baseText);
            arabicMatcher.reset(baseText);
            // Each maximal run of Arabic-block characters gets its own span. These spans are set
            // before the tags are removed, and SpannableStringBuilder shifts them as later
            // deletions remove characters in front of them.
            while (arabicMatcher.find()) {
                builder.setSpan(
                        new CalligraphyTypefaceSpan(
                                TypefaceUtils.load(context.getAssets(), finalFontStyle)),
                        arabicMatcher.start(),
                        arabicMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            //--------------------------------------------------------------------------------------
            // Bold text span implementation
            //--------------------------------------------------------------------------------------
            // Spanning bold text
            int F = 8; //  MULTILINE (8)
            // The content class excludes '<', so a pair matches only when no other tag sits
            // between <b> and </b>.
            Pattern pattern = Pattern.compile("<b>([^<]*)</b>", F);
            Boolean t = false;
            while (!t) {
                // The text is matched again from the start on each pass because the deletions
                // shift every later index; the loop ends once no pair is left.
                Matcher matcher = pattern.matcher(builder.toString());
                if (matcher.find()) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // The span first covers the whole match, tags included, and shrinks to the
                    // inner text as the tags are deleted.
                    builder.setSpan(boldSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag goes first: for "<b>ab</b>" start is 0 and end is 9, so 5 to
                    // 9 removes "</b>" and then 0 to 3 removes "<b>", leaving "ab". Deleting the
                    // opening tag first would move the closing tag three places left, so end minus
                    // 4 would no longer point at it.
                    builder.delete((matcher.end() - 4), matcher.end());
                    builder.delete(matcher.start(), (matcher.start() + 3));
                } else {
                    t = true;
                }
            }
            //--------------------------------------------------------------------------------------
            // Footnote text span implementation
            //--------------------------------------------------------------------------------------
            // Spanning footnote text
            int sF = 8; //  MULTILINE (8)
            // The reluctant .*? stops at the first "</sup>", so two footnotes on one line match
            // separately, and without DOTALL a footnote cannot span a line break.
            Pattern Psup = Pattern.compile("<sup>.*?</sup>", sF);
            Boolean supb = false;
            while (!supb) {
                Matcher matcher = Psup.matcher(builder.toString());
                if (matcher.find()) {
                    SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                    builder.setSpan(superscriptSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.75f);
                    // Besides the superscript, footnote text is drawn at 75% size, underlined, and
                    // in the accent color.
                    builder.setSpan(relativeSizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    builder.setSpan(underlineSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
                    builder.setSpan(fcs, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // For "<sup>12</sup>" (13 characters) the last 6 go first and then the first
                    // 5, leaving "12"; the order keeps end minus 6 valid.
                    builder.delete((matcher.end() - 6), matcher.end());
                    builder.delete(matcher.start(), (matcher.start() + 5));
                } else {
                    supb = true;
                }
            }
            //--------------------------------------------------------------------------------------
            // Filter implementation
            //--------------------------------------------------------------------------------------
            boolean filterStatus = preferences.getBoolean("isFilter", false);
            // OpenViewerListener sets this flag to false, so chapters opened from the main list
            // skip highlighting.
            if (filterStatus) {
                String text = builder.toString();
                // The lowercased query is written back to the shared static, while the content is
                // not lowercased, so only lowercase occurrences in the content match.
                MainFragment.currentQuery = MainFragment.currentQuery.toLowerCase();
                int index = text.indexOf(MainFragment.currentQuery);
                // The text is taken after tag removal, so its indices line up with the builder.
                // The step of one marks overlapping hits: "aa" in "aaa" is marked at 0 and at 1.
                while (index < text.length() && index != -1) {
                    index = text.indexOf(MainFragment.currentQuery, index);
                    if (index == -1) {
                        break;
                    }
                    BackgroundColorSpan ccs = new BackgroundColorSpan(0xFFFFFF00);
                    builder.setSpan(ccs, index, index + MainFragment.currentQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                    builder.setSpan(fcs, index, index + MainFragment.currentQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index += 1; // update index value
                }
            }
            //--------------------------------------------------------------------------------------
            holder.contentText.setText(builder);
        } else {
            // Holders are recycled, so a chapter with no content clears text left from an earlier
            // bind.
            holder.contentText.setText(null);
        }

        final Chapter finalChapter = chapter;
        // New listeners are attached on every bind and replace those from any earlier chapter
        // shown in this recycled holder.
        holder.contentText.setOnLongClickListener(new SelectableTextListener(this, holder));

        holder.contentText.setOnClickListener(new BookmarkClickListener(this, finalChapter, holder));
    }
    //----------------------------------------------------------------------------------------------

    public class ViewerViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;

        /**
         * An inner class because it reads the outer adapter's context to load the font asset.
         */
        public ViewerViewHolder(View itemView) {
            super(itemView);

            LinearLayout linearLayout = itemView.findViewById(R.id.ParentLinear);

            titleText = itemView.findViewById(R.id.viewer_title);

            // Typefaces are cached so each font asset is loaded only once
            if (FontCache.instance == null) {
                // The shared FontCache is created by the first holder that needs it and reused
                // after that.
                FontCache.instance = new FontCache();
            }
            FontCache fontCache = FontCache.instance;
            Typeface typeface = null;
            if (!TextUtils.isEmpty("fonts/Kalpurush.ttf")) {
                ArrayMap<String, Typeface> cache = (ArrayMap<String, Typeface>) fontCache.cache;
                // Only the first holder loads the asset; later holders get the same Typeface from
                // the cache.
                if (!cache.containsKey("fonts/Kalpurush.ttf")) {
                    cache.put("fonts/Kalpurush.ttf", Typeface.createFromAsset(context.getAssets(), "fonts/Kalpurush.ttf"));
                }
                typeface = cache.getOrDefault("fonts/Kalpurush.ttf", null);
            }
            // The cached typeface is applied in bold.
            titleText.setTypeface(typeface, Typeface.BOLD);

            contentText = itemView.findViewById(R.id.viewer_content);
        }
    }
}
