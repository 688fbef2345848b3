/*
 * Robolectric tests of the favourites screen. They save hymns from MainActivity's pager, open
 * Favorites through the intent MainActivity starts for a result, and check the rows, removal, the
 * returned result and the empty state.
 */
package com.galsadex.cocenglishhymnay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import nimrod.com.bukuende.R;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Reads the number shown in a laid-out child row of the list.
     */
    private static String number(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvHymnNumber)).getText().toString();
    }

    @Test
    public void listsSavedHymnsInOrderAndRemovingOneMovesThePagerToIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.hymnPager);
        // Index 3 holds hymn 12 and index 1 holds hymn 2, because the pager follows numeric order.
        pager.setCurrentItem(3);
        shadowOf(main).clickMenuItem(R.id.save);
        pager.setCurrentItem(1);
        shadowOf(main).clickMenuItem(R.id.save);
        shadowOf(main).clickMenuItem(R.id.menu_fav);
        // This intent builds Favorites below, so the result can be handed back under the same
        // request.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        Favorites favorites = Robolectric.buildActivity(Favorites.class, request.intent).setup().get();
        // Lets work posted to the main looper run before the list is read.
        MainActivityTest.idle();
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.favoriteHymns);
        assertEquals(View.GONE, favorites.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(2, list.getChildCount());
        // Rows follow save order, not number order: 12 was saved before 2.
        assertEquals("12", number(list, 0));
        assertEquals("2", number(list, 1));

        // Removing hymn 12 is expected to finish Favorites with RESULT_OK. Feeding that result to
        // MainActivity then moves its pager from index 1 to 3, where hymn 12 sits.
        list.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        assertTrue(favorites.isFinishing());
        Intent result = shadowOf(favorites).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(favorites).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(3, pager.getCurrentItem());

        // A new Favorites reads the database afresh, which shows the removal was stored and not
        // just dropped from the list.
        favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        MainActivityTest.idle();
        list = (RecyclerView) favorites.findViewById(R.id.favoriteHymns);
        assertEquals(1, list.getChildCount());
        assertEquals("2", number(list, 0));
    }

    @Test
    public void showsTheEmptyMessageWhenNothingIsSavedAndHomeActsAsBack() {
        Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, favorites.findViewById(R.id.favoriteHymns).getVisibility());
        favorites.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(favorites.isFinishing());
    }
}
