/*
 * Binds the photos of one album into grid cells. Each cell is a reused or newly inflated row that
 * shows the photo's file loaded by Glide, centre-cropped. A tap hands the ImageModel itself, not
 * its position, to the OnListAlbum listener.
 */
package com.Altator.GardenPhotoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.Altator.GardenPhotoeditor.R;
import com.Altator.GardenPhotoeditor.interfaces.OnListAlbum;
import com.Altator.GardenPhotoeditor.model.ImageModel;
import com.bumptech.glide.Glide;

import java.util.List;

/** Grid of the photos of one album; a tap calls onItemListAlbumClick with the photo. */
public class ListAlbumAdapter1 extends ArrayAdapter<ImageModel> {
    private final int layout;
    private OnListAlbum onListAlbum;

    public ListAlbumAdapter1(Context context, int layout, List<ImageModel> data) {
        super(context, layout, data);
        this.layout = layout;
    }

    public void setOnListAlbum(OnListAlbum onListAlbum) {
        this.onListAlbum = onListAlbum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ImageModel item = getItem(position);
        // The placeholder shows until Glide finishes loading, and on a recycled row the new
        // request replaces the one for its previous photo.
        Glide.with(getContext()).load(item.getPathFile()).placeholder(R.drawable.piclist_icon_default)
                .centerCrop().into((ImageView) row.findViewById(R.id.imageItem));
        row.setOnClickListener(v -> {
            // item is captured on each bind, so a recycled row reports the photo it now shows;
            // taps do nothing until a listener is set.
            if (onListAlbum != null) onListAlbum.onItemListAlbumClick(item);
        });
        return row;
    }
}
