/*
 * Checks that Splash shows its logo, starts MainActivity only after about four seconds of real
 * time and finishes once paused.
 */
package com.galsadex.cocenglishhymnay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nimrod.com.bukuende.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void showsTheLogoOpensMainAfterFourSecondsAndFinishesOnPause() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // These are real sleeps, not looper time: at 3 s nothing has started yet.
        Thread.sleep(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        Thread.sleep(1500);
        // After 4.5 s in all, the main looper is run before MainActivity is expected to have
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) splash.get().findViewById(R.id.slash_logo)).getDrawable());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing alone is expected to finish Splash.
        splash.pause();
        assertTrue(splash.get().isFinishing());
    }
}
