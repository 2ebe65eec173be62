/*
 * Shows a bottom sheet that lets the user add the tapped chapter to the bookmark table or remove
 * it. onClick inflates the sheet and scans the bookmarks from the adapter's database helper for a
 * matching title to choose the starting icon, label and tag. The sheet's own click handler then
 * deletes or inserts a row in bookmark_islam_muslim and flips the icon, label and tag to match.
 * The icon view is stored on the shared ViewerAdapter, and its tag ("filled" or "empty") is the
 * state the handler reads, so the tag is set before the sheet is shown.
 */
package app.reader;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.elrevio.islamandmuslim.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import model.Chapter;
import app.quran.BookmarkDatabaseHelper;

public class BookmarkClickListener implements View.OnClickListener {

    /**
     * Chapter bound to this row; it is used only for the starting bookmarked check, while the
     * database writes use the entry found from the holder's position at click time.
     */
    public final Chapter chapter;
    public final ViewerAdapter adapter;
    public final ViewerAdapter.ViewerViewHolder holder;

    public BookmarkClickListener(ViewerAdapter adapter, Chapter chapter, ViewerAdapter.ViewerViewHolder holder) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //----------------------------------------------------------------------------------------
        // Bottom sheet layout inflate
        //----------------------------------------------------------------------------------------
        LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View bView = null;
        if (inflater != null) {
            bView = inflater.inflate(R.layout.bottom_bookmark_bn, null);
        }
        //----------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------
        // Dialog declaration
        //----------------------------------------------------------------------------------------
        final BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);

        //----------------------------------------------------------------------------------------
        // Bottom sheet inflated layout objects declaration
        //----------------------------------------------------------------------------------------
        LinearLayout bookmarkView = bView.findViewById(R.id.bookmark_layout);
        // The icon is kept on the adapter, not in a local, so each sheet opened replaces the
        // reference and the inner handler acts on whichever icon was assigned most recently.
        adapter.bookmarkIcon = bView.findViewById(R.id.bookmark);
        TextView bookmarkText = bView.findViewById(R.id.bookmarkTextBn);

        //----------------------------------------------------------------------------------------
        // Check db if there is any bookmark
        //----------------------------------------------------------------------------------------
        boolean bookmarked = false;
        // Membership is decided by title equality alone: the whole list is scanned until the first
        // match, and chapter ids are not compared.
        ArrayList<Chapter> bookmarks = adapter.bookmarkDb.getBookmarks();
        for (Chapter bookmark : bookmarks) {
            if (bookmark.title.equals(chapter.title)) {
                bookmarked = true;
                break;
            }
        }

        if (bookmarked) {
            Drawable drawable = ResourcesCompat
                    .getDrawable(adapter.context.getResources(), R.drawable.ic_outline_bookmark_24, null);
            if (drawable != null) {
                // Bounds are 24 by 24 pixels and are set before the drawable becomes the icon's
                // background.
                drawable.setBounds(0, 0, 24, 24);
            }
            adapter.bookmarkIcon.setBackground(drawable);
            // The tag, not the drawable, records the state; the click handler below reads it to
            // choose between delete and insert.
            adapter.bookmarkIcon.setTag("filled");
            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
        } else {
            Drawable drawable = ResourcesCompat
                    .getDrawable(adapter.context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            adapter.bookmarkIcon.setBackground(drawable);
            adapter.bookmarkIcon.setTag("empty");
            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
        }
        //----------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------
        // Setup bottom sheet listener
        //----------------------------------------------------------------------------------------
        @SuppressLint("InflateParams") View finalBView = bView;
        bookmarkView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Removes when the tag is anything other than "empty".
                // Otherwise it adds.
                if (!adapter.bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                    BookmarkDatabaseHelper db = adapter.bookmarkDb;
                    // The entry comes from the holder's position at the moment of the click rather
                    // than from the chapter passed to the constructor.
                    Chapter entry = adapter.chapters.get(holder.getAdapterPosition());
                    SQLiteDatabase sqdb = db.getWritableDatabase();
                    // The title is bound as a selection argument, so every row with that title is
                    // deleted, duplicates included.
                    sqdb.delete("bookmark_islam_muslim",
                            "title = ?",
                            new String[]{String.valueOf(entry.title)});
                    // Each tap opens the writable database for one write and closes it straight
                    // after.
                    sqdb.close();
                    // Tag, icon and label change together so the next tap on the same sheet takes
                    // the other branch: for example empty leads to insert and becomes filled, and
                    // the following tap then deletes.
                    adapter.bookmarkIcon.setTag("empty");
                    Drawable drawable = ResourcesCompat
                            .getDrawable(finalBView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    adapter.bookmarkIcon.setBackground(drawable);
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                    adapter.busy = !adapter.busy;
                } else {
                    BookmarkDatabaseHelper db = adapter.bookmarkDb;
                    Chapter entry = adapter.chapters.get(holder.getAdapterPosition());
                    SQLiteDatabase sqdb = db.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("chapter_id", entry.id);
                    cv.put("thumb_text", entry.thumbText);
                    cv.put("title", entry.title);
                    // The stored title is the value that the starting check and later deletes
                    // match against.
                    sqdb.insert("bookmark_islam_muslim", null, cv);
                    sqdb.close();
                    adapter.bookmarkIcon.setTag("filled");
                    Drawable drawable = ResourcesCompat
                            .getDrawable(finalBView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    adapter.bookmarkIcon.setBackground(drawable);
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                    adapter.busy = !adapter.busy;
                }
            }
        });
        //----------------------------------------------------------------------------------------

        //----------------------------------------------------------------------------------------
        // Show bottom sheet
        //----------------------------------------------------------------------------------------
        dialog.setContentView(bView);
        // The content view is set before show so the sheet opens with the state already drawn.
        dialog.show();
        //----------------------------------------------------------------------------------------
    }
}
