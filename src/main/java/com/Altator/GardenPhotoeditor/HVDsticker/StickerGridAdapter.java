/*
 * Shows one category's stickers as a grid of single images and reports a tapped sticker's full
 * drawable and index to an optional listener. Cells are plain ImageViews built in code. Each
 * binding shows the sticker's thumbnail drawable and sets a click handler that reads the listener
 * only when tapped.
 */
package com.Altator.GardenPhotoeditor.HVDsticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Grid of the stickers (StickerItem items) of one category; a tap reports the sticker's drawable and
 * index. The shared native ad list stays empty (the ad service never delivers one), so no ad cell is
 * drawn.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resid, int index);
    }

    private final Context context;
    /**
     * Every entry must be a StickerItem; binding casts each one, and any other type throws
     * ClassCastException.
     */
    private final List<Object> items;
    private OnRecyclerViewItemClickListener listener;

    public StickerGridAdapter(Context context, List<Object> items, List<NativeAd> nativeAds) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 8dp in pixels, used as the padding on each side and, times 12, as the cell height of
        // 96dp.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12));
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerItem item = (StickerItem) items.get(position);
        ((ImageView) holder.itemView).setImageResource(item.getThumb());
        holder.itemView.setOnClickListener(v -> {
            // Reports resid, not the thumbnail shown, and does nothing while no listener is set.
            if (listener != null) listener.onItemClick(v, item.getResid(), item.getIndex());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
