/*
 * Binds album entries from an ImageModel list into grid cells. getView reuses or inflates a row
 * from the layout given to the constructor, sets the album name, and loads the cover through
 * Glide, centre-cropped, with a placeholder until it loads. Taps are reported by position to the
 * OnAlbum listener.
 */
package com.Altator.GardenPhotoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Altator.GardenPhotoeditor.R;
import com.Altator.GardenPhotoeditor.interfaces.OnAlbum;
import com.Altator.GardenPhotoeditor.model.ImageModel;
import com.bumptech.glide.Glide;

import java.util.List;

/** Grid of albums: the cover photo and the album name; a tap calls onItemAlbumClick(position). */
public class AlbumAdapter1 extends ArrayAdapter<ImageModel> {
    private final int layout;
    private OnAlbum onAlbum;

    public AlbumAdapter1(Context context, int layout, List<ImageModel> data) {
        super(context, layout, data);
        this.layout = layout;
    }

    public void setOnAlbum(OnAlbum onAlbum) {
        this.onAlbum = onAlbum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled cell from the grid, and reusing it avoids inflating a new row
        // on every scroll.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ImageModel item = getItem(position);
        ((TextView) row.findViewById(R.id.text_view_name_album)).setText(item.getName());
        Glide.with(getContext()).load(item.getPathFile()).placeholder(R.drawable.piclist_icon_default)
                .centerCrop().into((ImageView) row.findViewById(R.id.imageItem));
        // The listener is set again on each bind, so a recycled row reports its current position.
        // With no OnAlbum set, taps do nothing.
        row.setOnClickListener(v -> {
            if (onAlbum != null) onAlbum.onItemAlbumClick(position);
        });
        return row;
    }
}
