/*
 * Feeds a ViewPager from a list of fragments and a parallel list of titles, both held by
 * reference, so changes the caller makes show up after notifyDataSetChanged. titles needs at least
 * as many entries as fragments, or getPageTitle throws.
 */
package ui.zennoria.com.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : ViewPager的Fragment适配器，标题供TabLayout使用
 */
public class BaseFragmentPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * 替换了列表中的Fragment后，notifyDataSetChanged重建页面
     */
    @Override
    public int getItemPosition(Object object) {
        // Every existing page, changed or not, is reported as gone, so each one is destroyed and
        // built again through getItem.
        return POSITION_NONE;
    }
}
