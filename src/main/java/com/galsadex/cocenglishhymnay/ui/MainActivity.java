/*
 * Main hymnal screen: a ViewPager shows one page per hymn row from HymnalDb, and the action bar
 * title and subtitle follow the visible hymn's number and title. Hymns can be picked from the
 * navigation drawer fragment or returned from the Favorites screen. Both paths scan all hymn rows
 * for the matching number and move the pager to that row's cursor position, so pager index and
 * cursor row order must agree. The options menu shares the app, opens favourites, about and
 * privacy pages, and saves the shown hymn to FavoritesDb, with banner and interstitial ads loaded
 * alongside.
 */
package com.galsadex.cocenglishhymnay.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsadex.cocenglishhymnay.data.FavoritesDb;
import com.galsadex.cocenglishhymnay.data.HymnItem;
import com.galsadex.cocenglishhymnay.data.HymnPagerAdapter;
import com.galsadex.cocenglishhymnay.data.HymnalDb;
import com.galsadex.cocenglishhymnay.data.StylePageTransformer;

import java.util.ArrayList;

import nimrod.com.bukuende.R;

public class MainActivity extends AppCompatActivity
        implements NavDrawerFragment.OnHymnSelectedListener {

    private NavDrawerFragment navDrawer;

    private ViewPager hymnPager;

    private Toolbar toolbar;

    private ArrayList<HymnItem> hymns;

    /**
     * favoriteRequestCode tags the Favorites launch so onActivityResult can recognise its reply.
     * currentPosition only seeds the first action bar text.
     */
    private int currentPosition, favoriteRequestCode = 101;

    private FavoritesDb favoriteDatabase;

    private FirebaseAnalytics analytics;

    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Must run after setContentView, since it looks up adView, app_bar, navFragment and hymnPager
     * in the inflated layout. It also installs the toolbar as the support action bar, which
     * onCreate relies on before calling getSupportActionBar().
     */
    private void initViews() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        analytics = FirebaseAnalytics.getInstance(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading a fresh interstitial after each close lets the next isLoaded() check succeed
        // again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // The banner is made visible only when an ad arrives; its visibility before that comes
        // from the layout.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerAd.setVisibility(View.VISIBLE);
            }
        });

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        navDrawer = (NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navFragment);

        hymnPager = (ViewPager) findViewById(R.id.hymnPager);
    }

    @Override
    public void onHymnSelected(String hymnNumber) {
        HymnalDb db = new HymnalDb(MainActivity.this);
        db.open();
        Cursor c = db.getAllHymns();
        if (c.moveToFirst()) {
            do {
                if (hymnNumber.equals(c.getString(0))) {
                    hymnPager.setCurrentItem(c.getPosition());
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            } while (c.moveToNext());
        }
        // Close cursor
        c.close();
        // Close database
        db.close();
    }

    /**
     * Opens HymnalDb, rebuilds the hymns field from every row (number, title and a third column,
     * in cursor order) and closes the database. Each call queries the database again, including
     * the calls made on every page change.
     */
    public ArrayList<HymnItem> getHymns() {
        HymnalDb db = new HymnalDb(MainActivity.this);
        db.open();
        hymns = new ArrayList<HymnItem>();
        Cursor c = db.getAllHymns();
        if (c.moveToFirst()) {
            do {
                hymns.add(new HymnItem(c.getString(0), c.getString(1), c.getString(2)));
            } while (c.moveToNext());
        }
        // Close cursor
        c.close();
        // Close database
        db.close();
        return hymns;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The interstitial is offered on any returning result, not only one from Favorites.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        if (requestCode == favoriteRequestCode) {
            if (resultCode == RESULT_OK) {
                HymnalDb db = new HymnalDb(MainActivity.this);
                db.open();
                Cursor c = db.getAllHymns();

                // Reads the number the Favorites screen put under "number". This is only reached
                // on RESULT_OK, which Favorites sets in onFavoriteRemoved.
                String hymnNumber = data.getStringExtra("number");
                if (c.moveToFirst()) {
                    do {
                        if (hymnNumber.equals(c.getString(0))) {
                            hymnPager.setCurrentItem(c.getPosition());
                        }
                    } while (c.moveToNext());
                    c.close();
                    db.close();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadInterstitialAd();

        navDrawer.setupDrawer(R.id.navFragment, (DrawerLayout) findViewById(R.id.drawerLayout), toolbar);

        // getHymns() supplies the pages. On a fresh pager the current item is 0, so the first
        // action bar text comes from the first hymn row.
        hymnPager.setAdapter(new HymnPagerAdapter(this, getHymns()));
        currentPosition = hymnPager.getCurrentItem();
        getSupportActionBar().setTitle(getHymns().get(currentPosition).getNumber());
        getSupportActionBar().setSubtitle(getHymns().get(currentPosition).getTitle());
        // Keeps the action bar title and subtitle equal to the selected page's number and title.
        // The save action reads them back, so this pairing must stay in step.
        hymnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getSupportActionBar().setTitle(getHymns().get(position).getNumber());
                getSupportActionBar().setSubtitle(getHymns().get(position).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The true flag draws pages from last to first, which lets the depth transformer layer
        // them.
        hymnPager.setPageTransformer(true,
                new StylePageTransformer(StylePageTransformer.TransitionStyle.DEPTH));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_share:
                // Shares, through the system chooser, a plain-text message with a store link built
                // from this app's package name.
                ShareCompat.IntentBuilder.from(this).setType("text/plain")
                        .setChooserTitle("Share App")
                        .setText("Woooow!!! I love this app.You should also try it.....\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();

                break;


            case R.id.menu_fav:
                Intent intent = new Intent(this, Favorites.class);
                // Started for a result under favoriteRequestCode so a returned hymn number comes
                // back through onActivityResult.
                startActivityForResult(intent, favoriteRequestCode);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;

            case R.id.menu_exit:
                // Exit is handled as a Back press.
                onBackPressed();
                break;
            case R.id.menu_about:
                new AboutDialog().show(getSupportFragmentManager(), "about");
                break;
            case R.id.menu_privacy:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/aplikasi.html"));
                startActivity(Intent.createChooser(browserIntent, "Complete action with"));
                break;

            // Add Favorite
            case R.id.save:
                try {
                    // Number and title are read back from getSupportActionBar(), the same pair written on each page
                    // change, so they follow the visible hymn.
                    String hymnNumber = getSupportActionBar().getTitle().toString();
                    String hymnTitle = getSupportActionBar().getSubtitle().toString();

                    favoriteDatabase = new FavoritesDb(this);
                    Toast toast;

                    favoriteDatabase.open();
                    // A false result from addFavorite is reported as the hymn already being in
                    // favourites.
                    if (favoriteDatabase.addFavorite(hymnNumber, hymnTitle)) {
                        toast = Toast.makeText(this, "Hymn success added to favorites!!!", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(this, "Hymn already added to favorites!!!", Toast.LENGTH_SHORT);
                    }
                    toast.show();

                    favoriteDatabase.close();
                } catch (SQLiteException ex) {
                    // A database error is logged and told in a toast, and the database is closed.
                    Log.e("Favorite db exception: ", ex + "");
                    Toast.makeText(this, "Hymn not added to favorites!!!", Toast.LENGTH_SHORT).show();
                    favoriteDatabase.close();
                }
                break;
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }
}
