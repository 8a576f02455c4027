/*
 * Builds a row of tabs from the pager's adapter and keeps it in step with the pager both ways: a
 * tap sets the pager's item, and the pager's selection events mark and center the tab. Page-change
 * events from the pager arrive here and are passed on to one outside listener. That listener must
 * be set before the pager reports any change. onMeasure recomputes the tab width limit from the
 * current tab count on each layout pass.
 */
package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The tab strip over the pager: one TabView per page, titled with the adapter's page title.
 * Tapping a tab selects its page; page changes mark the selected tab and are handed on to the
 * listener given with setOnPageChangeListener.
 */
public final class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Widest a tab may be; -1 leaves the tabs at their own width.
     */
    int maxTabWidth;

    /**
     * The only child of the scroll view; tab i is child i, which markSelected relies on.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // Wraps its width, so the row can be wider than the strip and scroll.
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /**
     * The pager needs its adapter set first; the tabs are rebuilt from scratch, so calling again
     * after the adapter changes replaces them.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        tabLayout.removeAllViews();
        for (int index = 0; index < adapter.getCount(); index++) {
            TabView tab = new TabView(this, getContext());
            // Stored so that onClick can map the tapped view back to its page.
            tab.index = index;
            tab.setText(adapter.getPageTitle(index));
            tab.setOnClickListener(this);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page at once, without waiting for a page change.
        markSelected(pager.getCurrentItem());
    }

    /**
     * Requires a tab at position, since that tab's bounds are read for scrolling.
     */
    private void markSelected(int position) {
        for (int index = 0; index < tabLayout.getChildCount(); index++) {
            tabLayout.getChildAt(index).setSelected(index == position);
        }
        View tab = tabLayout.getChildAt(position);
        // Centers the tab: with a 720 px strip and a tab at left 900 that is 240 px wide, the
        // target is 900 - (720 - 240) / 2 = 660, which places the tab in the middle of the view.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onClick(View view) {
        // Changing the item makes the pager report onPageSelected, which marks the tab.
        viewPager.setCurrentItem(((TabView) view).getIndex());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With more than two tabs none may take more than 40 % of the strip.
        maxTabWidth = tabLayout.getChildCount() > 2 ? MeasureSpec.getSize(widthMeasureSpec) * 4 / 10 : -1;
        // Set before this call, so it is current when the children are measured; for example, a
        // strip 1080 px wide with three tabs gives 432.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageSelected(int position) {
        markSelected(position);
        // The listener is called without a null check, after the tab is marked.
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the event through only; scrolling does not change which tab is marked.
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
