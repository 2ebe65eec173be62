package app.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.ItemClickHelper;
import model.Chapter;
import app.reader.ChapterSearchAdapter;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows results for the "search_string" argument. SearchLoader fills results, resultCount and
 * adapter from its own thread and updates the views afterwards.
 */
public class SearchFragment extends Fragment {
    public RecyclerView recyclerView;
    public String searchQuery;
    public ArrayList<Chapter> results;
    public ChapterSearchAdapter adapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public TextView noDataText;
    public int resultCount;
    public CircularProgressIndicator progressIndicator;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the arguments passed to this fragment
        Bundle bundle = getArguments();
        // Without arguments, searchQuery stays null and is passed unchanged to searchVerses.
        if (bundle != null) {
            searchQuery = bundle.getString("search_string");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search,
                container, false);
        // initialize views
        recyclerView = rootView.findViewById(R.id.recycler_search);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        adView = rootView.findViewById(R.id.adView_searchBig);

        // test device list which will always receive test ads
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // This is a process-wide setting, so it applies to every later ad request, not only this
        // fragment's.
        MobileAds.setRequestConfiguration(configuration);

        // results list
        results = new ArrayList<>();
        // the recycler view adapter with an empty item list
        adapter = new ChapterSearchAdapter(getActivity(), new ArrayList<>());
        // if you know all changes on the content of the adapter will maintain the same size for the RecyclerView,
        // you can set this value to true to enable various optimizations, such as not
        // requesting layout again after setting the items.
        recyclerView.setAdapter(adapter);
        // The adapter set above starts empty. SearchLoader later replaces both the adapter field
        // and the RecyclerView's adapter.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Show the indeterminate progress indicator
        progressIndicator.show();
        // using a single-threaded executor to execute the loading task, the task is loaded on a
        // background thread
        ExecutorService service = Executors.newSingleThreadExecutor();
        // used to communicate results back to the main (UI) thread
        Handler handler = new Handler(Looper.getMainLooper());
        // execute the search fragment
        service.execute(new SearchLoader(SearchFragment.this, handler));
        // the worker thread ends once the search has run
        service.shutdown();

        // The click listener below reads preferences, so it must be assigned before the listener
        // is attached.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // responding to user clicks in a RecyclerView
        ItemClickHelper.addTo(recyclerView).onItemClickListener = new ItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // Throws NullPointerException for a null row before the viewer starts. adapter is
                // read at click time, so this is the list installed by SearchLoader.
                Objects.requireNonNull(adapter.chapters.get(position));
                Intent detailIntent = new Intent(getActivity(), IslamMuslimViewer.class);
                // Only the row index is passed, so the viewer has to resolve it against the same
                // result order.
                detailIntent.putExtra("position", position);
                getActivity().startActivity(detailIntent);
                // using the editor and preferences objects to set the value of the "isFilter" preference to "true".
                preferencesEditor = preferences.edit();
                preferencesEditor.putBoolean("isFilter", true);
                // apply() updates memory at once and writes to disk in the background, so later
                // reads of these preferences see isFilter true.
                preferencesEditor.apply();
            }
        };
    }
}
