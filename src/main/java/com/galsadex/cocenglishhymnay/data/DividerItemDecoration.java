package com.galsadex.cocenglishhymnay.data;

import android.content.Context;

/** A divider between rows, drawn by recyclerview-v7's own divider. */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
