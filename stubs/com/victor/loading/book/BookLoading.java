// Stand-in for the BookLoading view: one plain solid shape that start() starts turning.
package com.victor.loading.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BookLoading extends View {
    public BookLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE65100);
    }

    public void start() {
        animate().rotationBy(360).setDuration(4000).start();
    }
}
