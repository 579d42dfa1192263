package com.Altator.GardenPhotoeditor;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts VeevPickerActivity, which picks one photo from the gallery and forwards its path to the
 * collage's selected piece. The builder's settings are what that screen always does: one photo, no
 * preview, no camera, forwarded to the collage.
 */
public class VeevPickerView {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setPhotoCount(int photoCount) {
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setForwardMain(boolean forwardMain) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, VeevPickerActivity.class));
        }
    }
}
