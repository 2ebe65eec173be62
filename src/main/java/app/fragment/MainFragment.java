/*
 * Shows the app's chapter list as a two-column grid and offers search from the action bar.
 * onCreateView inflates the layout and keeps the RecyclerView, which onViewCreated then fills from
 * IslamDao through an IslamMuslimAdapter, so that order must hold. The search menu item first
 * checks whether the full-text database file exists, then asks the host activity to open its
 * search UI. A submitted query is lower-cased and kept in a static field, and the loaded chapter
 * list is static too, so both values outlive any single fragment instance.
 */
package app.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Chapter;
import app.quran.IslamDao;
import app.quran.IslamDatabaseHelper;
import app.reader.IslamMuslimAdapter;
import util.GridSpacingDecoration;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;

/** Main page content fragment */
public class MainFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Static, so it holds the list from the most recent onViewCreated, shared across instances and
     * readable by other classes.
     */
    public static ArrayList<Chapter> islamItems;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Only set on a non-empty submit, lower-cased. An empty submit leaves the previous query in
     * place.
     */
    public static String currentQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // notify the menu items to add to the action bar
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView;
        // The cast relies on the menu resource declaring the androidx SearchView as this item's
        // action view.
        searchView = (SearchView) searchItem.getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(true); // submit button
        searchView.setQueryHint("অনুসন্ধান করুন");
        
        // Listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!TextUtils.isEmpty(query)) {
                    query = query.toLowerCase();
                    currentQuery = query;
                }
                // Returning false lets the SearchView run its default submit handling, which with
                // the searchable info set above launches the search intent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // No filtering per keystroke; false leaves suggestion handling to the SearchView.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main,
                container, false);
        recyclerView = rootView.findViewById(R.id.recyclerIslamMuslim);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search){
            // Records whether the full-text database file exists at
            // IslamDatabaseHelper.databasePath + "islam_muslim_fts".
            boolean FTS_Database_flag = false;

            IslamDatabaseHelper islamDatabaseHelper = new IslamDatabaseHelper(getActivity());
            Log.d("Database", "checking Database in Database helper class");

            try{
                String myPath = IslamDatabaseHelper.databasePath + "islam_muslim_fts";
                File islamDatabaseFile = new File(myPath);
                if (islamDatabaseFile.exists()){
                    FTS_Database_flag = true;
                } else FTS_Database_flag = false;
            } catch (SQLiteException e) {
                System.out.println("Database doesn't exist");
                FTS_Database_flag = false;
            }

            if (!FTS_Database_flag) {
                try {
                    Log.d("MainFragment: ", "adding content data to fts Table");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getActivity() != null) {
                // Guarded because the fragment may already be detached, in which case
                // getActivity() returns null.
                getActivity().onSearchRequested();
            }
        }
        // Returns false even for the search item, so normal menu processing continues after this.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be MainActivity. Index 0 marks the first navigation entry
        // as current whenever this fragment resumes.
        if(getActivity() != null){
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            ((MainActivity) getActivity()).checkNavigationItem(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        final int spanCount = 2; // 2 columns
        // Negative spacing is scaled by the system density and truncated toward zero: density 3.0
        // gives -6 px, and density 2.625 gives -5.25, which becomes -5.
        final int spacing = -2; // in dp
        final boolean includeEdge = false;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount,
                (int) (spacing * Resources.getSystem().getDisplayMetrics().density), includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This empty list is replaced at once by getAllVerses. The adapter then receives the same
        // list instance the static field holds.
        islamItems = new ArrayList<>();
        IslamDao islamDao = new IslamDao(getActivity());
        islamItems = islamDao.getAllVerses();
        IslamMuslimAdapter mAdapter = new IslamMuslimAdapter(getContext(), islamItems);
        recyclerView.setAdapter(mAdapter);
    }
}
