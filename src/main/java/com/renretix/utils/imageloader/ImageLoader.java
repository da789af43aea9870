/*
 * Wraps image loading: each call builds a new RequestGlide on the application context and returns
 * its Request, so callers chain further options there.
 */
package com.renretix.utils.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.renretix.utils.imageloader.implementations.RequestGlide;

import java.io.File;

@Deprecated
public class ImageLoader {
    private Context context;

    public ImageLoader(Context context) {
        // The application context outlives any screen, so holding it does not keep a caller's
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    private Request request() {
        return new RequestGlide(context);
    }

    public void cancelLoad(ImageView imageView) {
        request().cancelLoad(imageView);
    }

    public Request load(String url) {
        return request().load(url);
    }

    public Request load(Uri uri) {
        return request().load(uri);
    }

    public Request load(int id) {
        return request().load(id);
    }

    public Request load(File file) {
        return request().load(file);
    }
}
