/*
 * Lists the saved favourite hymns read from FavoritesDb in a RecyclerView, showing an empty-state
 * text instead when there are none, with a banner and an interstitial ad. onCreate builds the
 * views, reads every favourite row into the list and then wires the adapter. When the adapter
 * reports a removal, the activity returns that hymn's number to its caller as RESULT_OK and
 * finishes, so MainActivity can move to that hymn.
 */
package com.galsadex.cocenglishhymnay.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galsadex.cocenglishhymnay.data.DividerItemDecoration;
import com.galsadex.cocenglishhymnay.data.FavoriteHymn;
import com.galsadex.cocenglishhymnay.data.FavoritesAdapter;
import com.galsadex.cocenglishhymnay.data.FavoritesDb;

import java.util.ArrayList;

import nimrod.com.bukuende.R;

public class Favorites extends AppCompatActivity implements FavoritesAdapter.OnFavoriteRemovedListener {

    private Toolbar toolbar;
    private TextView hymnNumberView, hymnTitleView, emptyView;
    private RecyclerView favoritesList;
    private FavoritesAdapter favoritesAdapter;
    private FavoritesDb favoriteDatabase;
    private ArrayList<FavoriteHymn> favorites;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Requests an interstitial ad. interstitialAd is created in initViews, so onCreate must call
     * this after initViews.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        hymnNumberView = (TextView) findViewById(R.id.tvHymnNumber);
        hymnTitleView = (TextView) findViewById(R.id.tvHymnTitle);
        favoritesList = (RecyclerView) findViewById(R.id.favoriteHymns);
        favorites = new ArrayList<>();
        emptyView = (TextView) findViewById(R.id.tvEmpty);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest  = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    @Override
    public void onFavoriteRemoved(String hymnNumber) {
        Intent data = new Intent();
        data.putExtra("number", hymnNumber);
        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        initViews();

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        loadInterstitialAd();

        favoriteDatabase = new FavoritesDb(this);
        favoriteDatabase.open();

        // Column 1 is taken as the hymn number and column 2 as the title; column 0 is not read
        // here.
        Cursor c = favoriteDatabase.getFavorites();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    favorites.add(new FavoriteHymn(c.getString(1), c.getString(2)));
                } while (c.moveToNext());
            }
            // Close cursor
            c.close();
            // Close database
            favoriteDatabase.close();

            // Empty-state toggle: with no favourites the list is hidden and tvEmpty is shown,
            // otherwise the reverse.
            if (favorites.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                favoritesList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                favoritesList.setVisibility(View.VISIBLE);
            }
            favoritesAdapter = new FavoritesAdapter(Favorites.this, favorites);
        }
        favoritesList.addItemDecoration(new DividerItemDecoration(Favorites.this, 1));
        favoritesList.setLayoutManager(new LinearLayoutManager(this));
        favoritesList.setAdapter(favoritesAdapter);
        // Registers this activity as the removal listener, so onFavoriteRemoved fires from adapter
        // events.
        favoritesAdapter.setOnRemovedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back, and every item, matched or not, returns true
        // as handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
