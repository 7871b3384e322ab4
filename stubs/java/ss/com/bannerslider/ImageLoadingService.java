/*
 * Stand-in for the banner-slider library (not served by any registry here): how the slider has
 * its images loaded.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
