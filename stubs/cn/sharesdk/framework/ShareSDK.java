// Stands in for ShareSDK's framework.ShareSDK, a share service: a plain stand-in whose platforms
// hand what they share to Android's share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** Every name gives a platform that shares through Android's share sheet. */
    public static Platform getPlatform(String name) {
        // The name is ignored here, while ShareSDK gives the named platform.
        return new Platform(applicationContext());
    }

    /** The app's context, as the app hands none to this class. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
