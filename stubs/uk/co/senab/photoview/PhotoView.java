// Stands in for the rotating PhotoView fork's PhotoView: the ImageView that a PhotoViewAttacher
// zooms, drags and turns.
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Unlike the library's PhotoView, this stub creates no PhotoViewAttacher of its own.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
