/*
 * Stand-in for the banner-slider library (not served by any registry here): one slide's image.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Not a RecyclerView.ViewHolder here, unlike in the library; Slider wraps each ImageView in one of
 * its own.
 */
public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        Slider.imageLoadingService.loadImage(url, imageView);
    }
}
