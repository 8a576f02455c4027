package at.valtano.weatherinfo.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Adapter that provides the pager fragments and their page titles.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter
{
  /**
   * Every element must be both a Fragment and a PagerFragmentItem, because both casts are applied.
   * Otherwise a ClassCastException is thrown.
   */
  private List fragments;

  /**
   * Constructor of the TabPagerAdapter.
   *
   * @param fm the Fragment manager
   * @param fragments the list of pager fragments
   */
  public TabPagerAdapter(FragmentManager fm, List fragments)
  {
    super(fm);
    // The list is kept as given, so later changes to it change the pages and the count.
    this.fragments = fragments;
  }

  /**
   * Returns the fragment at the given position.
   * 
   * @return the fragment at the given position
   */
  @Override
  public Fragment getItem(int position)
  {
    return (Fragment) fragments.get(position);
  }

  @Override
  public int getCount()
  {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    PagerFragmentItem fragment = (PagerFragmentItem) fragments.get(position);

    return fragment.getTitle();
  }
}
