/*
 * Stand-in for the banner-slider library (not served by any registry here): a horizontally
 * paged strip of banner images, each loaded through the service given to init.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class Slider extends RecyclerView {
    static ImageLoadingService imageLoadingService;

    public Slider(Context context, AttributeSet attrs) {
        // Slider attributes such as the interval, looping or indicators are not read.
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    /**
     * Slides simply page with a snap helper; there is none of the library's looping, indicator
     * dots or timed auto-advance.
     */
    public void setAdapter(final SliderAdapter sliderAdapter) {
        super.setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                sliderAdapter.onBindImageSlide(position, new ImageSlideViewHolder((ImageView) holder.itemView));
            }

            @Override
            public int getItemCount() {
                return sliderAdapter.getItemCount();
            }
        });
    }
}
