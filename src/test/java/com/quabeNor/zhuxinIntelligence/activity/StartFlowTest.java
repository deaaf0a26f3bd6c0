/*
 * Robolectric tests that drive the app through its first start, login, home statistics, bottom
 * tabs, logout and push-notification handling, with a fresh test server answering every request.
 * Activities are built one at a time, and the intent a screen started is passed to the next build,
 * so the flow is followed link by link. After clicks the main looper is idled so that posted work
 * runs before anything is asserted. Login state is whatever FactoryUtil has stored: without a
 * token, MainActivity sends the user to LoginActivity and finishes.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.JPushReceiver;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.AppManager;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Started anew in each setUp, so request counts and the last request of a kind only cover the
     * current test.
     */
    private FactoryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Glide.tearDown resets Glide's shared instance, so the next test's image loading starts
        // from a clean state.
        server.shutdown();
        Glide.tearDown();
    }

    /**
     * The token is stored before MainActivity is built, so the screen finds a login and stays open
     * instead of sending the user to LoginActivity.
     */
    private MainActivity loggedIn() {
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the handlers the click posted, such as toasts, dialogs and started activities,
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsLogsInAndShowsTheHomeStatistics() throws Exception {
        // A first run: the welcome pages, whose last page leads through MainActivity to the login.
        FactoryUtil.clearUserMessage(app);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The factory name arrives from the server, so its appearance shows the start screen's
        // request has been answered.
        waitFor(() -> texts(start.getWindow().getDecorView()).contains("Test Factory A"));
        // Moves the looper's clock two seconds ahead, so delayed posts from the start screen run
        // now instead of being waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = start.findViewById(R.id.viewPager);
        // Jumps straight to page index 2 without animation.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the iv of every page view the pager holds, so the current page's button is
        // clicked without working out which child it is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.iv).performClick();
        }
        MainActivity first = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The token was cleared at the start, so by this point the server should have seen exactly
        // one request of any kind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, server.getRequests().size());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        click(login, R.id.login);
        // peek leaves the intent in place, so getNextStartedActivity on the following line still
        // returns it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(last(server, "POST", "/factory_api/employee/login").getBody().contains("\"phone\":\"13800000000\""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main.findViewById(R.id.statistic_produce_layout)).contains("12"));
        // The token was cleared when the test began, so this header shows that the token from the
        // login response was saved and is now sent.
        assertEquals("token-login-13800000000",
                last(server, "GET", "/factory_api/flow/app/statistic/3").getHeaders().get("Authorization"));

        // A later start goes straight to the main screen.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("Test Factory A"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The start screen now leads to MainActivity and not to the welcome pages, because a token
        // is saved.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyLoginFieldIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000000");
        click(login, R.id.login);
        // Only the phone is filled in, so the password check answers with a toast.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // null means no login POST of this kind was ever made.
        assertNull(last(server, "POST", "/factory_api/employee/login"));
    }

    @Test
    public void eachTabShowsItsFragmentWithData() throws Exception {
        MainActivity main = loggedIn();
        View content = main.findViewById(R.id.container);
        click(main, R.id.tab_project);
        waitFor(() -> texts(content).contains("North Tower"));
        click(main, R.id.tab_message);
        waitFor(() -> texts(content).contains("Production task"));
        // The production messages are marked unread, the project ones are not.
        ViewGroup tabsRow = (ViewGroup) ((ViewGroup) main.findViewById(R.id.topIndicator)).getChildAt(0);
        waitFor(() -> tabsRow.getChildAt(0).findViewById(R.id.point).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabsRow.getChildAt(1).findViewById(R.id.point).getVisibility());
        click(main, R.id.tab_person);
        waitFor(() -> texts(content).contains("Test Worker"));
        // Switching to the person tab replaces the container's content, so the project list's text
        // is gone.
        assertTrue(!texts(content).contains("North Tower"));
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        MainActivity main = loggedIn();
        click(main, R.id.tab_person);
        click(main, R.id.login_off);
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(FactoryUtil.getToken(app));
    }

    @Test
    public void aPushOpensTheStartWhenTheAppDoesNotRunElseTheMessages() throws Exception {
        // The stack is cleared by reflection, so the receiver sees no running activity.
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((List<?>) stack.get(AppManager.getAppManager())).clear();
        // The payload holds message_type as the string "3".
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"message_type\":\"3\"}");
        new JPushReceiver().onReceive(app, push);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        // A receiver's context has no task: Android refuses the start without a new one.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // With a logged-in MainActivity built, the same push must now open the messages.
        loggedIn();
        new JPushReceiver().onReceive(app, push);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageTypeActivity.class.getName(), started.getComponent().getClassName());
        // The string "3" from the payload arrives as the int extra "type".
        assertEquals(3, started.getIntExtra("type", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
