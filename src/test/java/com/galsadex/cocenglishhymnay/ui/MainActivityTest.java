/*
 * Robolectric tests of MainActivity's pager, drawer, search, menu items, about dialog and ads,
 * each checked through views, toasts, started intents and the action bar. setUp builds the
 * activity and runs the main looper for a second so posted work, such as ad loads, finishes before
 * each test; FavoritesTest reuses that idle() step.
 */
package com.galsadex.cocenglishhymnay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import nimrod.com.bukuende.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ViewPager pager;

    static void idle() {
        // Advances virtual time on the main looper, so everything posted within one second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the frames of the drawer's slide, which Robolectric does not draw by itself. */
    private static void slide(DrawerLayout drawer) {
        // Runs sixty frames of 16 ms, about one second, each followed by computeScroll so the
        // drawer's scroller moves.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        pager = (ViewPager) main.findViewById(R.id.hymnPager);
    }

    private String bar() {
        // Joins title and subtitle with a space; the tests expect the number, then the title, e.g.
        // "3 Rock of Ages".
        return main.getSupportActionBar().getTitle() + " " + main.getSupportActionBar().getSubtitle();
    }

    private Intent chosen(int menuItem) {
        // Expects the menu item to start a chooser and returns the intent wrapped inside it.
        shadowOf(main).clickMenuItem(menuItem);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void barFollowsThePageInHymnNumberOrder() {
        // There are four hymns, ordered by CAST(number AS INTEGER) in HymnalDb: 1, 2, 3, 12. Text
        // order would put 12 before 2, so checking index 3 tests the numeric cast.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("1 Amazing Grace", bar());
        pager.setCurrentItem(3);
        assertEquals("12 It Is Well with My Soul", bar());
        pager.setCurrentItem(1);
        assertEquals("2 Holy, Holy, Holy", bar());
    }

    @Test
    public void pickingInTheDrawerMovesThePagerAndClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.hymnList);
        // Child 2 of the laid-out list is the third hymn.
        TextView title = (TextView) list.getChildAt(2).findViewById(R.id.tvHymnTitle);
        assertEquals("Rock of Ages", title.getText());
        list.getChildAt(2).performClick();
        slide(drawer);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3 Rock of Ages", bar());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void searchMatchesNumberOrTitleInAnyCaseNotBodyAndClosingRestoresTheList() {
        SearchView search = (SearchView) main.findViewById(R.id.hymnSearchView);
        RecyclerView.Adapter<?> list = ((RecyclerView) main.findViewById(R.id.hymnList)).getAdapter();
        // "2" matches numbers 2 and 12, and "hOLy" matches one title regardless of case. "wretch"
        // finds nothing, which the test's name takes as text found only in a body.
        search.setQuery("2", false);
        assertEquals(2, list.getItemCount());
        search.setQuery("hOLy", false);
        assertEquals(1, list.getItemCount());
        search.setQuery("wretch", false);
        assertEquals(0, list.getItemCount());
        // Collapsing the search view is expected to bring back all four hymns.
        search.setIconified(true);
        assertEquals(4, list.getItemCount());
    }

    @Test
    public void savingTellsAddedThenAlreadyAdded() {
        // A second save of the same hymn is expected to report that it is already saved, which
        // matches addFavorite returning false for a duplicate number.
        shadowOf(main).clickMenuItem(R.id.save);
        assertEquals("Hymn success added to favorites!!!", ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.save);
        assertEquals("Hymn already added to favorites!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersPlainTextEndingInTheStoreLink() {
        Intent share = chosen(R.id.menu_share);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=nimrod.com.bukuende"));
    }

    @Test
    public void privacyOffersToViewThePrivacyPage() {
        Intent view = chosen(R.id.menu_privacy);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/aplikasi.html", view.getDataString());
    }

    @Test
    public void aboutShowsLinkedContactsWithItsAnimation() {
        shadowOf(main).clickMenuItem(R.id.menu_about);
        idle();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Each contact view must carry exactly one link span.
        for (int id : new int[]{R.id.email, R.id.phone, R.id.phone2, R.id.site}) {
            assertEquals(1, ((TextView) about.findViewById(id)).getUrls().length);
        }
        assertEquals(R.style.MyAnimation, about.getWindow().getAttributes().windowAnimations);
    }

    @Test
    public void exitActsAsBack() {
        shadowOf(main).clickMenuItem(R.id.menu_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerShowsOnceLoadedAndInterstitialIsShownThenLoadedAgain() throws Exception {
        // Built with create() only, so the banner's state can be checked before the main looper
        // runs its posted load.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.GONE, fresh.findViewById(R.id.adView).getVisibility());
        idle();
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.adView).getVisibility());
        // Reflection reads the private field of the activity built in setUp, whose interstitial
        // has already loaded there.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(main);
        assertTrue(interstitial.isLoaded());
        // Opening favourites is expected to show the interstitial, which clears its loaded flag,
        // and to start a new load that completes once the looper runs again.
        shadowOf(main).clickMenuItem(R.id.menu_fav);
        assertFalse(interstitial.isLoaded());
        idle();
        assertTrue(interstitial.isLoaded());
    }
}
