/*
 * Holds SquareView choices filled by one of three constructors: colours parsed from hex strings,
 * gradient drawable resources, or given drawables marked isBitmap. Binding picks the image source
 * by testing isColor first, then drawable, and otherwise falls back to the resource id.
 * selectedIndex is shared by binding and clicks. A tap stores the position, rebinds all rows to
 * move the marker, and passes the chosen SquareView to the listener.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage backgrounds to pick: plain colours, gradient drawables, or the pieces' pictures (which the
 * collage screen blurs). A tap selects one and tells the listener.
 */
public class CollageBackgroundAdapter extends RecyclerView.Adapter<CollageBackgroundAdapter.ViewHolder> {

    public interface BackgroundGridListener {
        void onBackgroundSelected(SquareView squareView);
    }

    /** One choice: a colour (drawableId holds the colour), a drawable resource, or a picture (drawable). */
    public static class SquareView {
        public boolean isColor;
        public boolean isBitmap;
        /**
         * For colour items this holds the ARGB colour int, not a resource id; for picture items it
         * is 0.
         */
        public int drawableId;
        public Drawable drawable;
        /**
         * The hex string for colour items, and empty for the other kinds.
         */
        public String text;

        public SquareView(int drawableId, String name, boolean isColor) {
            this.drawableId = drawableId;
            this.text = name;
            this.isColor = isColor;
        }
    }

    /**
     * Parsed by Color.parseColor into ARGB ints, so "#000000" becomes opaque black, 0xFF000000.
     */
    private static final String[] COLORS = {"#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#009688", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#FFCDD2"};
    private static final int[] GRADIENTS = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
            R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};
    private final List<SquareView> items = new ArrayList<>();
    private final BackgroundGridListener listener;
    /**
     * -1 means no choice is highlighted.
     */
    private int selectedIndex = -1;

    /** Plain colours. */
    public CollageBackgroundAdapter(Context context, BackgroundGridListener listener) {
        this.listener = listener;
        for (String color : COLORS) {
            // The same hex string serves as the item's text, and the parsed int goes into
            // drawableId.
            items.add(new SquareView(Color.parseColor(color), color, true));
        }
    }

    /** Gradient drawables (the flag only tells this constructor apart). */
    public CollageBackgroundAdapter(Context context, BackgroundGridListener listener, boolean gradient) {
        this.listener = listener;
        for (int id : GRADIENTS) {
            items.add(new SquareView(id, "", false));
        }
    }

    /** The pieces' pictures, to be blurred into the background. */
    public CollageBackgroundAdapter(Context context, BackgroundGridListener listener, List<Drawable> drawables) {
        this.listener = listener;
        for (Drawable drawable : drawables) {
            // drawableId 0 is not looked up for these, since binding takes the drawable branch
            // while drawable is non-null.
            SquareView item = new SquareView(0, "", false);
            item.isBitmap = true;
            item.drawable = drawable;
            items.add(item);
        }
    }

    /** The highlighted choice (-1: none). */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SquareView item = items.get(position);
        // Colour comes first because colour items have no drawable, and their colour int would
        // otherwise be treated as a resource id.
        if (item.isColor) {
            holder.square.setImageDrawable(new ColorDrawable(item.drawableId));
        } else if (item.drawable != null) {
            // A copy: the piece's own drawable keeps the bounds the collage gives it.
            holder.square.setImageDrawable(item.drawable.getConstantState().newDrawable());
        } else {
            holder.square.setImageResource(item.drawableId);
        }
        // INVISIBLE rather than GONE keeps the row the same size whether or not it is marked.
        holder.selected.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The listener is called without a null check, so every constructor needs a non-null
            // listener.
            listener.onBackgroundSelected(items.get(selectedIndex));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the square image and the selection marker from item_background.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView square;
        final View selected;

        ViewHolder(View itemView) {
            super(itemView);
            square = itemView.findViewById(R.id.square_view);
            selected = itemView.findViewById(R.id.view_selected);
        }
    }
}
