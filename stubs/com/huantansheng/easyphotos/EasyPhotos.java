// Stands in for EasyPhotos 2's EasyPhotos: builders that take a photo with the system camera or
// pick photos with the system picker, and answer the caller's startActivityForResult with
// RESULT_OK and the chosen files' paths under RESULT_PATHS.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    public static Builder createCamera(Activity activity) {
        return new Builder(activity, true);
    }

    /**
     * isShowCamera and imageEngine are ignored here, while EasyPhotos loads pictures through the
     * engine.
     */
    public static Builder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new Builder(activity, false);
    }

    public static class Builder {

        private final Activity activity;
        private final boolean camera;
        private String fileProviderAuthority;
        private int count = 1;

        Builder(Activity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        public Builder setFileProviderAuthority(String authority) {
            fileProviderAuthority = authority;
            return this;
        }

        /** The system picker has no puzzle (collage) menu: nothing to switch. */
        public Builder setPuzzleMenu(boolean showPuzzleMenu) {
            return this;
        }

        /** The most photos one pick returns. */
        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, PickActivity.class)
                    .putExtra(PickActivity.EXTRA_CAMERA, camera)
                    .putExtra(PickActivity.EXTRA_AUTHORITY, fileProviderAuthority)
                    .putExtra(PickActivity.EXTRA_COUNT, count);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
