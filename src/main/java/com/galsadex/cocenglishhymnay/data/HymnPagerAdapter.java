/*
 * Builds each ViewPager page on demand as a scrolling TextView that holds a hymn's title, a blank
 * line and its body, and removes the page when the pager releases it. The page view itself is the
 * key object the pager tracks.
 */
package com.galsadex.cocenglishhymnay.data;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/** One page a hymn, showing its title and body. */
public class HymnPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<HymnItem> hymns;

    public HymnPagerAdapter(Context context, ArrayList<HymnItem> hymns) {
        this.context = context;
        this.hymns = hymns;
    }

    @Override
    public int getCount() {
        return hymns.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView text = new TextView(context);
        // Padding is in pixels; the text size is in scaled sp.
        text.setPadding(48, 32, 48, 32);
        text.setTextSize(18);
        text.setText(hymns.get(position).getTitle() + "\n\n" + hymns.get(position).getBody());
        ScrollView page = new ScrollView(context);
        page.addView(text);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        // This works because instantiateItem returns the same ScrollView it added.
        return view == page;
    }
}
