/*
 * Lists the editor's eight tools in a RecyclerView. Each row shows a name from NAMES, and a tap on
 * a row passes the Module at the same index in MODULES to the listener given to the constructor.
 * The two arrays are matched by position, so they must keep the same length and order.
 */
package com.Altator.GardenPhotoeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Altator.GardenPhotoeditor.module.Module;

/** The editor's tool list; a tap hands the tool to the listener. */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {

    public interface OnshotItemSelected {
        void onshotToolSelected(Module module);
    }

    /**
     * The label at index i belongs to MODULES[i], and the row count comes from this array.
     */
    private static final String[] NAMES = {"Crop", "Filter", "Overlay", "Erase", "Splash", "Blur", "Background", "Mirror"};
    private static final Module[] MODULES = {Module.CROP, Module.FILTER, Module.OVERLAY, Module.ERASE,
            Module.SPLASH, Module.BLURE, Module.BACKGROUND, Module.MIRROR};

    private final OnshotItemSelected listener;

    public ToolsAdapter(OnshotItemSelected listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text_view_tool_name);
            view.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or before layout, and
                // such taps are ignored rather than used to index MODULES with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onshotToolSelected(MODULES[position]);
                }
            });
        }
    }
}
