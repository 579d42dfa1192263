/*
 * Builds AspectRatio items from fixed width/height pairs, optionally without the square one, and
 * shows each as "w:h" text in a reused GridToolsAdapter.ViewHolder. The chosen position lives in
 * lastSelected. A tap stores it, rebinds every row so only that row gets the dark background, then
 * passes the ratio to the listener if one is set.
 */
package com.Altator.GardenPhotoeditor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.steelkiwi.cropiwa.AspectRatio;

import java.util.ArrayList;
import java.util.List;

/** The collage ratios (w:h words); a tap selects one and tells the listener. */
public class AspectAdapter extends RecyclerView.Adapter<GridToolsAdapter.ViewHolder> {

    public interface OnNewSelectedListener {
        void onNewAspectRatioSelected(AspectRatio ratio);
    }

    /**
     * Pairs are width then height, listed in display order. {1, 1} is the only pair with equal
     * parts, so leaving out the square drops exactly one item, giving 10 instead of 11.
     */
    private static final int[][] RATIOS = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}, {1, 2}, {2, 1}};
    private final List<AspectRatio> ratios = new ArrayList<>();
    private OnNewSelectedListener listener;
    /**
     * An index into ratios, not RATIOS: without the square, 4:5 is at position 0 rather than 1.
     */
    private int lastSelected = -1;

    /** withSquare: whether 1:1 is listed. */
    public AspectAdapter(boolean withSquare) {
        for (int[] r : RATIOS) {
            if (withSquare || r[0] != r[1]) {
                ratios.add(new AspectRatio(r[0], r[1]));
            }
        }
    }

    public void setListener(OnNewSelectedListener listener) {
        this.listener = listener;
    }

    /** The highlighted item (-1: none). */
    public void setSelectedIndex(int index) {
        // No notify call here, so the highlight appears only when rows are next bound.
        lastSelected = index;
    }

    @NonNull
    @Override
    public GridToolsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridToolsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridToolsAdapter.ViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        holder.name.setText(ratio.getWidth() + ":" + ratio.getHeight());
        holder.itemView.setBackgroundColor(position == lastSelected ? Color.DKGRAY : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time rather than the position captured at bind
            // time.
            lastSelected = holder.getAdapterPosition();
            // Rebinds every row so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onNewAspectRatioSelected(ratios.get(lastSelected));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
