package github.chenupt.multiplemodel.pager;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.g;
import android.support.v4.app.j;

import com.ali.fixHelper;

public class MultipleModelPagerAdapter extends j {

    protected PageItems items;

    static {
        fixHelper.fixfunc(new int[]{598, 599, 600});
        // Never true on a real device
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public MultipleModelPagerAdapter(g fm, PageItems items) {
        super(fm);
        // Only the reference is kept, so the adapter and its subclasses see any later changes to
        // this PageItems.
        this.items = items;
    }

    @Override
    public native Fragment a(int index);

    @Override
    public native int b();

    @Override
    public native CharSequence c(int position);
}
