/*
 * Shows tool names as a row of text items and reports the Module behind a tapped name. Names and
 * modules sit in two parallel lists filled through add, and onBindViewHolder and the click handler
 * look them up by position. Subclasses fill the lists themselves and override onItemClicked to
 * route taps elsewhere.
 */
package com.Altator.GardenPhotoeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.module.Module;

import java.util.ArrayList;
import java.util.List;

/** The collage's tool row: Layout, Border, Ratio, Filter and Background, each a word. */
public class GridToolsAdapter extends RecyclerView.Adapter<GridToolsAdapter.ViewHolder> {

    public interface OnItemSelected {
        void onToolSelected(Module module);
    }

    final List<String> names = new ArrayList<>();
    final List<Module> modules = new ArrayList<>();
    private OnItemSelected listener;

    /**
     * Leaves listener null, so a subclass that uses this constructor has to override
     * onItemClicked.
     */
    GridToolsAdapter() {
    }

    /** withFilter: whether the Filter tool is listed. */
    public GridToolsAdapter(OnItemSelected listener, boolean withFilter) {
        this.listener = listener;
        add("Layout", Module.LAYER);
        add("Border", Module.PADDING);
        add("Ratio", Module.RATIO);
        // Filter is optional, so Background sits at position 3 without it and at position 4 with
        // it.
        if (withFilter) {
            add("Filter", Module.FILTER);
        }
        add("Background", Module.GRADIENT);
    }

    /**
     * The only way entries are added; it appends to both lists together so that one index names
     * and identifies each tool.
     */
    void add(String name, Module module) {
        names.add(name);
        modules.add(module);
    }

    void onItemClicked(Module module) {
        listener.onToolSelected(module);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The position is read at click time, so the tap maps to the module at the row's current
        // place.
        holder.itemView.setOnClickListener(v -> onItemClicked(modules.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_view_tool_name);
        }
    }
}
