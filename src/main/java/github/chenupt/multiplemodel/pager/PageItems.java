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

    public native int a();

    public native Fragment a(int index);

    public native PageItems a(List<? extends Fragment> fragments);

    public native PageItems a(List<? extends Fragment> fragments, List<String> titles);

    public native CharSequence b(int index);

    public native boolean b();

}
