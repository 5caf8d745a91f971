/*
 * Serves fragments to a FragmentStatePagerAdapter by handing page lookup, page count and titles to
 * a PageItems. The adapter keeps a reference to that PageItems, so pages and titles reflect
 * whatever it holds each time the adapter queries it.
 */
package github.chenupt.multiplemodel.pager;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ali.fixHelper;

public class MultipleModelPagerAdapter extends FragmentStatePagerAdapter {

    protected PageItems items;

    static {
        fixHelper.fixfunc(new int[]{598, 599, 600});
        // Never true on a real device
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public MultipleModelPagerAdapter(FragmentManager fm, PageItems items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int index) {
        return items.getItem(index);
    }

    @Override
    public int getCount() {
        return items.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the end of the titles list get a null title from PageItems.
        return items.getTitle(position);
    }
}
