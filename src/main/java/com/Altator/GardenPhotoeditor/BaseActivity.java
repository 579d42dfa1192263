/*
 * Forwards the result of a permission request to an overridable isPermissionGranted hook, and
 * offers a switch to a full-screen window with no title.
 */
package com.Altator.GardenPhotoeditor;

import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens that ask for a permission get the answer through isPermissionGranted.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Does nothing here; subclasses override it to react to the answer.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission of a request is reported, and empty arrays report nothing.
        if (permissions.length > 0 && grantResults.length > 0) {
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    /**
     * requestWindowFeature only takes effect before content is set, so call this before
     * setContentView.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
