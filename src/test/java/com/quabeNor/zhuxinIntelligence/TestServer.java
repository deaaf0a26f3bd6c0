package com.quabeNor.zhuxinIntelligence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.EasyHttp;

import org.robolectric.RuntimeEnvironment;
import android.animation.ValueAnimator;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Starts the factory server's stand-in with the data in stubs/server-data and points the app at
 * it, the way the server setting does; waits for the app's answers on the main thread.
 */
public final class TestServer {

    private TestServer() {
    }

    public static FactoryServer start() throws Exception {
        // The loading placeholders pulse forever; on Robolectric's still clock an endless animation
        // would keep the main looper busy, so animations end at once.
        ValueAnimator.setDurationScale(0);
        FactoryServer server = new FactoryServer(new File("stubs/server-data"));
        // 0 asks for any free port; getBaseUrl then gives the address actually bound.
        server.start(0);
        EasyHttp.getInstance().setBaseUrl(server.getBaseUrl());
        FactoryUtil.saveUserUrl(RuntimeEnvironment.getApplication(), server.getBaseUrl());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock, since Robolectric's looper clock does not move on its
        // own.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks queued on the main looper, where the answers from network threads are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met just before the deadline still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause gives the network threads time to post their results.
            Thread.sleep(20);
        }
    }

    /**
     * Drags the content down from its top, as a user asks for a reload.
     */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // One down, ten moves of 60px 10 ms apart and an up at 200 ms make a 600px drag from y 10
        // to 610.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 10 + 60 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 610, 0));
        // Runs what the release posted, so the reload has started before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The request the server got last for this method and path (query string included), or null.
     */
    public static FactoryServer.ReceivedRequest last(FactoryServer server, String method, String path) {
        FactoryServer.ReceivedRequest found = null;
        for (FactoryServer.ReceivedRequest request : server.getRequests()) {
            // startsWith lets the query string vary, and it also matches any longer path with the
            // same start; a later match replaces an earlier one.
            if (request.getMethod().equals(method) && request.getPath().startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    /**
     * The texts of the shown TextViews under a view, one a line.
     */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        // isShown is false when this view or any ancestor is hidden, so the whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }
}
