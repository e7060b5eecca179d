/*
 * Extends HorizontalScrollView so that one outside listener can follow scroll changes. The view
 * overrides the framework's protected onScrollChanged hook, lets the base class run first, and
 * then forwards the new and old offsets with itself as the source. Only one listener is held:
 * setting another replaces it, and setting null stops the forwarding.
 */
package com.ralneza.silotv.Helper.Wigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScroll extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScroll scrollView,
                             int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener = null;


    public HorizontalScroll(Context context) {
        super(context);
    }

    public HorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
