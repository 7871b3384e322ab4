/*
 * Feeds the slider from a list of image URLs, kept by reference, with one slide per entry in list
 * order.
 */
package com.CyviVik.slider_new;

import java.util.ArrayList;

import ss.com.bannerslider.ImageSlideViewHolder;
import ss.com.bannerslider.SliderAdapter;

/** The home banners: one slide per image URL. */
public class MainSliderAdapter extends SliderAdapter {
    private final ArrayList<String> banners;

    public MainSliderAdapter(ArrayList<String> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        // Read whenever the slider asks, so an empty list gives no slides.
        return banners.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        viewHolder.bindImageSlide(banners.get(position));
    }
}
