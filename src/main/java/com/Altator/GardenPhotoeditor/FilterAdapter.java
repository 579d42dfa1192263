/*
 * Shows one thumbnail per bitmap, each with a numbered label, and marks the selected item. rules
 * is matched to bitmaps by position. A tap at position i stores i as selectedIndex, rebinds all
 * rows, and hands rules.get(i) to the listener.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.listener.FilterListener;

import java.util.List;

/** A row of filter thumbnails; a tap marks the item and hands its rule to the listener. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private final List<Bitmap> bitmaps;
    private final FilterListener listener;
    private final Context context;
    /**
     * Matched to bitmaps by index. If it is shorter, taps on the extra thumbnails are ignored.
     */
    private final List<String> rules;
    /**
     * The text before each number, "Filter" unless the package-private constructor is given
     * another.
     */
    private final String label;
    private int selectedIndex = -1;

    public FilterAdapter(List<Bitmap> bitmaps, FilterListener listener, Context context, List<String> rules) {
        this(bitmaps, listener, context, rules, "Filter");
    }

    FilterAdapter(List<Bitmap> bitmaps, FilterListener listener, Context context, List<String> rules, String label) {
        this.bitmaps = bitmaps;
        this.listener = listener;
        this.context = context;
        this.rules = rules;
        this.label = label;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumb.setImageBitmap(bitmaps.get(position));
        // Numbers count from 1, so position 0 reads "Filter 1" with the default label.
        holder.name.setText(label + " " + (position + 1));
        holder.selected.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // The count follows bitmaps, not rules.
        return bitmaps.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's selectedIndex, rules and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final View selected;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.round_image_view_filter_item);
            name = view.findViewById(R.id.text_view_filter_name);
            selected = view.findViewById(R.id.view_selected);
            // Set once per holder and reads the position at tap time, so recycled holders need no
            // new listener.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION comes up while the list is being laid out again.
                if (position == RecyclerView.NO_POSITION || position >= rules.size()) {
                    return;
                }
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onFilterSelected(rules.get(position));
            });
        }
    }
}
