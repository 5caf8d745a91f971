package com.eldero.android.product.components.base.gallery;

import android.os.Message;

import com.ali.fixHelper;
import com.eldero.android.platform.util.FileDownloader;
import com.eldero.android.platform.util.FileUtils;

/**
 * Folder, file name and extension are fixed at construction. A Thread can start only once, so each
 * save needs a new instance.
 */
class GalleryFragment$4 extends Thread {
    final GalleryFragment fragment;
    final String folder;
    final String fileName;
    final String extension;

    static {
        // registers the native method bodies of this class
        fixHelper.fixfunc(new int[]{3289, 1});
    }

    GalleryFragment$4(GalleryFragment fragment, String folder, String fileName, String extension) {
        this.fragment = fragment;
        this.folder = folder;
        this.fileName = fileName;
        this.extension = extension;
    }

    @Override
        /** Saves the picture under its own name (with the extension); what 1 saved, 0 not. */
        public void run() {
            String name = FileUtils.getFileName(fileName);
            boolean saved = FileDownloader.download(fileName, folder, name.endsWith(extension) ? name : name + extension);
            fragment.postMessage(Message.obtain(null, saved ? 1 : 0, folder));
        }
}
