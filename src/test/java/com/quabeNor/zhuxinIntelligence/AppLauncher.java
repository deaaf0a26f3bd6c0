/*
 * Starts the launcher activity on Robolectric against the local test server. It runs the main
 * looper until the start screen lists the expected factory name, prints every visible text, then
 * renders the decor view into a PNG. NATIVE graphics mode is what lets draw and compress produce
 * real pixels here.
 */
package com.quabeNor.zhuxinIntelligence;

import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quabeNor.zhuxinIntelligence.activity.StartActivity;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric against the server's stand-in (data: stubs/server-data), prints
 * what the start screen shows and writes it to target/start.png. Not a test: run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Must run before the activity is built, so the app already holds the local server's
        // address when it makes its first request.
        FactoryServer server = TestServer.start();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // waitFor fails the run after ten seconds if the name never appears, so a missing reply
        // shows up as a timeout.
        waitFor(() -> texts(screen).contains("Test Factory A"));
        System.out.println("The start screen shows:\n" + texts(screen));
        // The bitmap takes the decor view's current laid-out size, read after the looper has been
        // idled.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, so the file lands in the target folder under the working directory.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Written to " + png.getAbsolutePath());
        // Stops the server only after the image is written and the path printed.
        server.shutdown();
    }
}
