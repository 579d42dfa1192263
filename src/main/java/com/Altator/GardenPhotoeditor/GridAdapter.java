/*
 * Lists the collage layouts as small square previews and tracks which one is highlighted.
 * refreshData replaces the list, and onBindViewHolder hands each Preview its layout and highlight
 * flag. A tap moves the highlight, rebinds every row and reports the layout and its position to
 * the optional listener. The highlight index is not reset when the list is replaced.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.grid.VeevLayout;

import java.util.ArrayList;
import java.util.List;

/** The layouts for the photo count, each drawn as a small preview of its areas. */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(VeevLayout layout, int position);
    }

    private final List<VeevLayout> layouts = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Position in layouts of the highlighted preview; -1 matches no position, so nothing is
     * highlighted.
     */
    private int selectedIndex = -1;

    /** Shows these layouts; bitmaps are not drawn (previews show the areas only) and may be null. */
    public void refreshData(List<VeevLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts.clear();
        this.layouts.addAll(layouts);
        notifyDataSetChanged();
    }

    /** The highlighted layout (-1: none). */
    public void setSelectedIndex(int index) {
        // Only stores the index, which shows at the next bind because nothing is notified here.
        selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is a 60dp square with 6dp margins on all sides, converted to pixels for this
        // screen.
        int size = SystemUtil.dpToPx(parent.getContext(), 60), margin = SystemUtil.dpToPx(parent.getContext(), 6);
        Preview preview = new Preview(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        preview.setLayoutParams(params);
        return new ViewHolder(preview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Preview preview = (Preview) holder.itemView;
        preview.layout = layouts.get(position);
        preview.selected = position == selectedIndex;
        preview.invalidate();
        preview.setOnClickListener(v -> {
            // Read at click time rather than taken from position, so the index follows the holder
            // if rows have moved since binding.
            selectedIndex = holder.getAdapterPosition();
            // Rebinding every row is what clears the highlight from the previously selected
            // preview.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(layouts.get(selectedIndex), selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Draws the layout's areas as grey boxes (white when selected) with a small gap. */
    static class Preview extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        VeevLayout layout;
        boolean selected;

        Preview(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(selected ? Color.WHITE : Color.GRAY);
            float w = getWidth(), h = getHeight();
            for (int i = 0; layout != null && i < layout.getAreaCount(); i++) {
                RectF a = layout.getArea(i);
                // Area coordinates are fractions of the preview, scaled by its size; the 2 px
                // inset on every side leaves a 4 px gap between neighbouring areas. In a 180 px
                // preview, an area from 0 to 0.5 across and 0 to 1 down draws from (2, 2) to (88,
                // 178).
                canvas.drawRect(a.left * w + 2, a.top * h + 2, a.right * w - 2, a.bottom * h - 2, paint);
            }
        }
    }
}
