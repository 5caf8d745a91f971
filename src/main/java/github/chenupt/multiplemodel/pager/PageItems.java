package github.chenupt.multiplemodel.pager;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.app.Fragment;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public class PageItems {

    private List<CharSequence> titles;
    private List<Fragment> fragments;

    static {
        fixHelper.fixfunc(new int[]{625, 626, 627, 628, 629, 630});
        // Never true on a real device
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Both lists are created here, so they are non-null and empty from construction on.
     */
    public PageItems() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int index) {
        return fragments.get(index);
    }

    public PageItems addFragments(List<? extends Fragment> fragments) {
        this.fragments.addAll(fragments);
        return this;
    }

    /**
     * Adds the pages with their titles; the two lists go in the same order.
     */
    public PageItems addFragments(List<? extends Fragment> fragments, List<String> titles) {
        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
        return this;
    }

    /**
     * The page's title, or null for a page added without one.
     */
    public CharSequence getTitle(int index) {
        return index < titles.size() ? titles.get(index) : null;
    }

    public boolean isEmpty() {
        return fragments.isEmpty();
    }

}
