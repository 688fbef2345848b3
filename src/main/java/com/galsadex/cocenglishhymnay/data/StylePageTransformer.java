/*
 * Gives ViewPager a depth transition: pages at rest or to the left stay at full size, while a page
 * between 0 and 1 is held in place as it fades and shrinks.
 */
package com.galsadex.cocenglishhymnay.data;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transitions: with DEPTH the page leaving to the right fades and shrinks behind the next. */
public class StylePageTransformer implements ViewPager.PageTransformer {
    public enum TransitionStyle { DEPTH }

    public StylePageTransformer(TransitionStyle style) {
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position >= 1) {
            page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            // E.g. position 0.5 gives scale 0.875, alpha 0.5, and a shift of half a width that
            // cancels the pager's own scroll.
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
