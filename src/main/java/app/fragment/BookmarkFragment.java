/*
 * Lists bookmarked chapters from the shared BookmarkDatabaseHelper in a RecyclerView, opens the
 * viewer for a tapped chapter, and offers a menu action that empties the bookmark table after
 * confirmation. onCreateView only inflates the layout and finds the list. onViewCreated then loads
 * the bookmarks and attaches ChapterSearchAdapter and the click handler. That sets the chapters,
 * adapter and helper fields the delete dialog later relies on. onResume sets the action bar title
 * and marks navigation item 2.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quran.BookmarkDatabaseHelper;
import app.reader.ChapterSearchAdapter;

import ui.ActionBarProvider;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

import helper.ItemClickHelper;

import model.Chapter;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    public RecyclerView recyclerView;
    public ChapterSearchAdapter chapterSearchAdapter;
    public ArrayList<Chapter> chapters;
    /**
     * Points at the app-wide BookmarkDatabaseHelper.instance, assigned in onViewCreated.
     */
    public BookmarkDatabaseHelper bookmarkDatabaseHelper;

    public SharedPreferences prefs;
    /**
     * Taken from prefs on each item click.
     */
    public SharedPreferences.Editor prefsEditor; // Save preference

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the delete menu does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View bookmarkView = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = bookmarkView.findViewById(R.id.recyclerIslamMuslim);
        return bookmarkView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the title is guarded; checkNavigationItem below casts getActivity() without a null check.
        if (getActivity() != null) {
            ((ActionBarProvider) getActivity()).getSupportActionBar().setTitle("বুকমার্ক");
        }
        ((MainActivity) getActivity()).checkNavigationItem(2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only delete-all is handled and returns true. Other items return false so the host can
        // handle them.
        if (menuItem.getItemId() == R.id.menu_delete_all) {
            FragmentActivity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RatingDialog);
            builder.setMessage("সব বুকমার্ক মুছে ফেলতে চান?");
            final DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                SQLiteDatabase myBookmarkDatabase = bookmarkDatabaseHelper.getWritableDatabase();
                                // A null where-clause removes every row of bookmark_islam_muslim.
                                myBookmarkDatabase.delete("bookmark_islam_muslim", null, null);
                                myBookmarkDatabase.close();
                                // The views, the list and the adapter are all cleared, so the
                                // screen shows an empty list without reloading from the database.
                                recyclerView.removeAllViewsInLayout();
                                chapters.clear();
                                chapterSearchAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(),
                                        "\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7",
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This sits outside the try, so the screen is left whether or not the
                            // delete succeeded.
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    };
            // Deletion is wired to the negative button and plain dismissal to the positive one.
            // Swapping the listeners changes which label deletes.
            builder.setNegativeButton("হ্যাঁ", onClickListener);
            final DialogInterface.OnClickListener onClickListener2 =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    };
            builder.setPositiveButton("না থাক", onClickListener2);
            // The dialog is built from the builder settings above.
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnCancelListener(null);
            alertDialog.setOnDismissListener(null);
            alertDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        chapters = new ArrayList<Chapter>();
        // one shared database helper for the whole app
        Context context = getActivity();
        // Created once from the application context so the helper outlives this fragment's
        // activity. Later screens reuse the same instance.
        if (BookmarkDatabaseHelper.instance == null) {
            BookmarkDatabaseHelper.instance = new BookmarkDatabaseHelper(context.getApplicationContext());
        }
        bookmarkDatabaseHelper = BookmarkDatabaseHelper.instance;
        chapters = bookmarkDatabaseHelper.getBookmarks();

        // Declares that adapter changes never resize the RecyclerView itself, so it skips relayout
        // of its parent.
        recyclerView.setHasFixedSize(true);
        chapterSearchAdapter = new ChapterSearchAdapter(getActivity(), chapters);

        recyclerView.setAdapter(chapterSearchAdapter);
        // ItemClickHelper.addTo returns an object whose listener field receives taps on the list
        // rows.
        ItemClickHelper.addTo(recyclerView).onItemClickListener = new ItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                final int chapterID;
                // The id is read from the adapter's own list at the tapped position.
                chapterID = chapterSearchAdapter.chapters.get(position).id;
                Intent intent = new Intent(getActivity(), IslamMuslimViewer.class);
                // The viewer expects a zero-based position, so chapter id 5 is sent as position 4.
                intent.putExtra("position", chapterID - 1);
                getActivity().startActivity(intent);

                // After the viewer starts, isFilter is stored as false; apply writes
                // asynchronously.
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("isFilter", false);
                prefsEditor.apply();
            }
        };
    }
}
