/*
 * Base for sub-screens that adds a toolbar with an Up button and optional app indexing of the
 * screen as a view action. Subclasses supply a title, description and URL suffix through
 * enableAppIndexing before onStart, or through enableAppIndexingAfterOnCreate later on. onCreate
 * builds the API client, onStart connects it and starts the view action, and onStop ends the
 * action and disconnects. Indexing stays off unless one of the enable methods is called.
 */
package com.garlera.android.kartingtools.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * All activities except main activity should extends this class
 */
public abstract class AbstractSubActivity extends AbstractActivity {

    private static final String WEB_URL_PREFIX = "http://lapsite.example/";
    private static final String APP_URI_PREFIX = "android-app://com.garlera.android.kartingtools.activity/http/lapsite.example/";
    /** AppIndexing related */
    private boolean appIndexingEnabled = false;
    private GoogleApiClient appIndexingGoogleApiClient;
    private Action appIndexingViewAction;
    private String appIndexingTitle;
    private String appIndexingDescription;
    private Uri appIndexingWebUrl;
    private Uri appIndexingAppUri;
    protected Toolbar toolbar;

    private void appIndexingOnCreate() {
        appIndexingGoogleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void appIndexingOnStart() {
        // The null check keeps a repeated onStart, or enableAppIndexingAfterOnCreate followed by
        // onStart, from starting a second action while one is open.
        if (appIndexingEnabled && appIndexingViewAction == null) {
            appIndexingGoogleApiClient.connect();

            Thing thing = new Thing.Builder()
                    .setType("\u200bhttp://schema.org/Thing")
                    .setName(appIndexingTitle)
                    .setDescription(appIndexingDescription)
                    .setUrl(appIndexingAppUri)
                    .build();
            appIndexingViewAction = new Action.Builder("http://schema.org/ViewAction")
                    .setObject(thing)
                    .build();
            AppIndex.AppIndexApi.start(appIndexingGoogleApiClient, appIndexingViewAction);
        }
    }

    private void appIndexingOnStop() {
        // The action is cleared, so the next onStart connects and records the view again.
        if (appIndexingEnabled && appIndexingViewAction != null) {
            AppIndex.AppIndexApi.end(appIndexingGoogleApiClient, appIndexingViewAction);
            appIndexingGoogleApiClient.disconnect();
            appIndexingViewAction = null;
        }
    }

    /**
     * Resource-id variant that resolves both strings and delegates.
     */
    protected void enableAppIndexing(int titleResourceId, int descriptionResourceId, String webUrlSuffix) {
        enableAppIndexing(getString(titleResourceId), getString(descriptionResourceId), webUrlSuffix);
    }

    protected void enableAppIndexing(String title, String description, String webUrlSuffix) {
        appIndexingEnabled = true;
        // The application name is prefixed to the title, so a title Stopwatch becomes the
        // application name followed by " - Stopwatch".
        appIndexingTitle = getString(R.string.application_name) + " - " + title;
        appIndexingDescription = description;
        appIndexingWebUrl = Uri.parse(WEB_URL_PREFIX + webUrlSuffix);
        // Both URIs are the fixed prefix plus the same suffix; only the app URI is given to the
        // indexed Thing.
        appIndexingAppUri = Uri.parse(APP_URI_PREFIX + webUrlSuffix);
    }

    /**
     * For screens that learn their data later: it sets the fields and starts indexing at once,
     * because onStart may already have run while indexing was off.
     */
    protected void enableAppIndexingAfterOnCreate(String title, String description, String webUrlSuffix) {
        enableAppIndexing(title, description, webUrlSuffix);
        appIndexingOnStart();
    }

    /**
     * Call after setContentView so that the toolbar view can be found.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appIndexingOnCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like the back key, returning to whatever screen is below in the back
                // stack.
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        appIndexingOnStart();
    }

    @Override
    protected void onStop() {
        // Indexing is ended before the base class stop runs.
        appIndexingOnStop();
        super.onStop();
    }
}
