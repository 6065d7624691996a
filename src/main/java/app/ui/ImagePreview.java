package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The big-image viewer of the news lists (com.bumptech.glide.d_2.g0): shows urls full screen over
 * a black background, one page per image, starting at position; the clicked thumbnail srcView is
 * where the viewer opens from. A tap on an image or the back key closes it.
 */
public final class ImagePreview {
    private ImagePreview() {
    }

    public static void show(Context context, ImageView srcView, List<String> urls, int position) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(context);
        pager.setBackground(new ColorDrawable(Color.BLACK));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                Glide.with(holder.itemView).load(urls.get(index)).placeholder(srcView.getDrawable()).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pager.setCurrentItem(position, false);
        dialog.setContentView(pager);
        dialog.show();
    }
}
