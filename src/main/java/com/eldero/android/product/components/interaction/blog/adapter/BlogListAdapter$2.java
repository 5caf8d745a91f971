/*
 * Click handler for a post's own picture: passes url, resolved by getView through findBigPicture,
 * to the adapter's openPicture.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class BlogListAdapter$2 implements View.OnClickListener {
    final BlogListAdapter adapter;
    final String url;

    static {
        fixHelper.fixfunc(new int[]{5023, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BlogListAdapter$2(BlogListAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        BlogListAdapter.access$200(adapter, url);
    }
}
