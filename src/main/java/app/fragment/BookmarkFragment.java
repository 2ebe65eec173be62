package app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.BookmarkDatabaseHelper;
import app.reader.ChapterSearchAdapter;

import base.ActionBarProvider;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import helper.ItemClickHelper;

import model.Chapter;

import java.util.ArrayList;

/**
 * Lists bookmarked chapters from the shared bookmark database and offers a delete-all menu action.
 */
public class BookmarkFragment extends Fragment {
    public RecyclerView recyclerView;
    public ChapterSearchAdapter chapterSearchAdapter;
    public ArrayList<Chapter> chapters;
    public BookmarkDatabaseHelper bookmarkDatabaseHelper;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor; // Save preference

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        o0(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View bookmarkView = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = bookmarkView.findViewById(R.id.recyclerIslamMuslim);
        return bookmarkView;
    }

    @Override
    public void T() {
        super.T();
        // Only the title is guarded; checkNavigationItem below casts j() without a null check.
        if (j() != null) {
            ((ActionBarProvider) j()).getTitleBar().setTitleText("বুকমার্ক");
        }
        ((MainActivity) j()).checkNavigationItem(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
    }

    @Override
    public boolean R(MenuItem menuItem) {

        // Only menu_delete_all is handled; returning false lets other items pass through.
        if (menuItem.getItemId() == R.id.menu_delete_all) {
            FragmentActivity activity = j();
            AlertController.AlertParams builder = new AlertController.AlertParams(
                    new ContextThemeWrapper(activity,
                    AlertDialog.resolveDialogTheme(activity, R.style.RatingDialog)));
            builder.f = "সব বুকমার্ক মুছে ফেলতে চান?";
            final DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                SQLiteDatabase myBookmarkDatabase = bookmarkDatabaseHelper.getWritableDatabase();
                                // A null where-clause deletes every row of bookmark_islam_muslim.
                                myBookmarkDatabase.delete("bookmark_islam_muslim", null, null);
                                // Closed right after the delete, so the open helper has to reopen
                                // it on the next use.
                                myBookmarkDatabase.close();
                                recyclerView.removeAllViewsInLayout();
                                chapters.clear();
                                chapterSearchAdapter.a.b();
                                Toast.makeText(j(),
                                        "\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7",
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs whether or not the delete above succeeded, so the screen is
                            // left even after a failure.
                            if (j() != null) {
                                j().onBackPressed();
                            }
                        }
                    };
            builder.i = "হ্যাঁ";
            builder.j = onClickListener;
            final DialogInterface.OnClickListener onClickListener2 =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    };
            builder.g = "না থাক";
            builder.h = onClickListener2;
            // The dialog is assembled by hand from the AlertParams fields set above.
            AlertDialog alertDialog = new AlertDialog(builder.a, R.style.RatingDialog);
            builder.apply(alertDialog.m);
            alertDialog.setCancelable(builder.m);
            if (builder.m) {
                alertDialog.setCanceledOnTouchOutside(true);
            }
            // No cancel or dismiss listeners; cancelling does nothing beyond closing.
            alertDialog.setOnCancelListener(null);
            alertDialog.setOnDismissListener(null);
            DialogInterface.OnKeyListener onKeyListener = builder.n;
            if (onKeyListener != null) {
                alertDialog.setOnKeyListener(onKeyListener);
            }
            alertDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(j());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m());
        recyclerView.setLayoutManager(linearLayoutManager);

        chapters = new ArrayList<Chapter>();
        // one shared database helper for the whole app
        Context context = j();
        // The helper gets the application context so the shared instance does not hold this
        // activity.
        if (BookmarkDatabaseHelper.instance == null) {
            BookmarkDatabaseHelper.instance = new BookmarkDatabaseHelper(context.getApplicationContext());
        }
        bookmarkDatabaseHelper = BookmarkDatabaseHelper.instance;
        // Replaces the empty list created above with the stored bookmarks.
        chapters = bookmarkDatabaseHelper.getBookmarks();

        recyclerView.setHasFixedSize(true);
        chapterSearchAdapter = new ChapterSearchAdapter(j(), chapters);

        recyclerView.setAdapter(chapterSearchAdapter);
        ItemClickHelper.addTo(recyclerView).onItemClickListener = new ItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                final int chapterID;
                // Uses the adapter's list so the position matches what is shown.
                chapterID = chapterSearchAdapter.chapters.get(position).chapterId;
                Intent intent = new Intent(j(), IslamMuslimViewer.class);
                // The viewer gets chapterId - 1, e.g. chapter 1 opens position 0.
                intent.putExtra("position", chapterID - 1);
                j().startActivity(intent);

                prefsEditor = prefs.edit();
                // Clears the filter flag each time a bookmark is opened.
                prefsEditor.putBoolean("isFilter", false);
                prefsEditor.apply();
            }
        };
    }
}
