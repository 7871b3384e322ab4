/*
 * Gives the banner slider its own Picasso, built on the application context, to load each URL into
 * its image view.
 */
package com.CyviVik.slider_new;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/** Loads the slider's banner images with a Picasso made for the given context. */
public class PicassoImageLoadingService implements ImageLoadingService {
    public Context context;
    private final Picasso picasso;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
        // A new Picasso instance rather than the shared one. Using the application context keeps
        // it from holding the activity it was given.
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        picasso.load(url).into(imageView);
    }
}
