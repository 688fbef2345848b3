/*
 * Runs the app's launch path under Robolectric as a single test. The launcher intent starts the
 * first activity, whose next started intent starts the second, and the result is printed and
 * drawn. Native graphics mode lets the decor view draw real pixels into the bitmap.
 */
package com.galsadex.cocenglishhymnay.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import nimrod.com.bukuende.R;

/**
 * The start (mvn test -Dtest=StartApp): starts the app as a launcher does, prints what the screen
 * shows and draws it into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, so any started intent can be
        // replayed; the cast is unchecked, hence the suppression.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) activity, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> splash =
                start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waits 4.5 s of real time, as SplashTest does, then runs the main looper before taking
        // the next started intent.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity main = (AppCompatActivity) start(shadowOf(splash.get()).getNextStartedActivity()).get();
        splash.pause();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Bar: " + main.getSupportActionBar().getTitle() + " | " + main.getSupportActionBar().getSubtitle());
        ViewPager pager = (ViewPager) main.findViewById(R.id.hymnPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen; its
            // child 0 is the TextView that HymnPagerAdapter puts in each ScrollView.
            if (page.getLeft() == pager.getScrollX()) {
                System.out.println(((TextView) ((ViewGroup) page).getChildAt(0)).getText());
            }
        }
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn: target/start.png; splash finished: " + splash.get().isFinishing());
    }
}
