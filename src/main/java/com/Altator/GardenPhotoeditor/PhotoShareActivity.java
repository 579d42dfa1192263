/*
 * Shows Const.finalimg, shares it as a PNG through a content URI, or returns to the start screen.
 */
package com.Altator.GardenPhotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished picture (Const.finalimg), shares it, or goes home.
 */
public class PhotoShareActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(Const.finalimg);
        findViewById(R.id.shareBtn).setOnClickListener(v -> share());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity1 to the front and closes the
        // screens above it; finish also closes this one.
        findViewById(R.id.back).setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity1.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    private void share() {
        // The name is the same each time, so every share overwrites the last copy in the cache
        // folder.
        File file = new File(getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Const.finalimg.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            return;
        }
        // The FileProvider authority is the package name, so a provider with that authority must
        // cover the cache folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app chosen in the chooser read the URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }
}
