/*
 * Handles a fresh ACTION_SEARCH intent. It either warns about an empty query in a dialog or places
 * a SearchFragment carrying the query into search_container.
 */
package com.elrevio.islamandmuslim.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrevio.islamandmuslim.R;

import app.fragment.SearchFragment;
import app.ui.actions.SearchDismissListener;
import ui.ActionBarProvider;

/**
 * Receives the SEARCH intent and shows SearchFragment for its query.
 */
public class SearchActivity extends AppCompatActivity implements ActionBarProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // A recreated activity skips this, so the restored fragment stays and no duplicate is
        // added. Intents with any other action leave the container empty.
        if (savedInstanceState == null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // isEmpty catches both a missing extra (null) and an empty string.
            if (TextUtils.isEmpty(query)) {
                // nothing to search for
                new AlertDialog.Builder(this, R.style.RatingDialog)
                        .setMessage(R.string.search_empty_query)
                        .setPositiveButton(R.string.search_empty_ok, new SearchDismissListener(this))
                        .show();
            } else {
                Bundle args = new Bundle();
                // The query reaches SearchFragment in its arguments under the key search_string.
                args.putString("search_string", query);
                SearchFragment fragment = new SearchFragment();
                fragment.setArguments(args);
                // replace removes whatever fragment the container held before adding this one.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.search_container, fragment)
                        .commit();
            }
        }
    }
}
