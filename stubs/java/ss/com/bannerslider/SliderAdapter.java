/*
 * Stand-in for the banner-slider library (not served by any registry here): the slides' source.
 */
package ss.com.bannerslider;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    /** Fills the slide at position, e.g. with viewHolder.bindImageSlide(url). */
    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
