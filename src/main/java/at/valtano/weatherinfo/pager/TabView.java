package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import at.valtano.weatherinfo.AttrIds;

/**
 * A text tab for the page indicator that keeps its page index and caps its measured width at the
 * indicator's maxTabWidth.
 */
final class TabView extends TextView
{
  int index;
  final TabPageIndicator indicator;

  public TabView(final TabPageIndicator indicator, final Context context)
  {
    super(context, null, AttrIds.tabViewStyle);
    this.indicator = indicator;
  }

  public final int getIndex()
  {
    return index;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  
    // Limit the tab to the indicator's maximum tab width
    if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth)
    {
      // A second measure pass with an EXACTLY spec forces an over-wide tab to exactly maxTabWidth;
      // a value of zero or less turns the cap off.
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(indicator.maxTabWidth,
          View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
  }
}
