// Stands in for ShareSDK's framework.Platform, a share service: a plain stand-in. share() hands the
// title, text and url to Android's share sheet; the image url and share type are kept but unused.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final Context context;

    Platform(Context context) {
        this.context = context;
    }

    public void share(ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, params.text + "\n" + params.url);
        // This opens Android's chooser, where ShareSDK shares to the platform itself.
        context.startActivity(Intent.createChooser(send, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class ShareParams {

        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
