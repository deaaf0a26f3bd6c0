/*
 * Drives the mine tab of MainActivity and the screens it opens under Robolectric against a
 * FactoryServer started by TestServer. These screens cover company switching, settings with
 * notices, experience, departments and statistics. setUp puts no answers, so the replies a test
 * does not override come from TestServer.start; a test overrides single paths with server.put
 * before the step that reads them. mine logs in, switches to the tab and waits for the profile,
 * and companyRows opens the company popup and waits for its rows. open takes the next started
 * intent, checks its class and builds that activity.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.DaysDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineTabFlowTest {

    private FactoryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /**
     * The main screen on the mine tab, its profile loaded.
     */
    private MainActivity mine() throws Exception {
        // A saved token makes the main screen start logged in; the profile name shows once its
        // info answer is bound.
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_person));
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("Test Worker"));
        return main;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the company picker and waits for its rows.
     */
    private RecyclerView companyRows(MainActivity main) throws Exception {
        // The company popup lists the user's factories; the tests expect exactly two rows.
        click(main.findViewById(R.id.company_layout));
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() == 2);
        return rows;
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a second call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(Activity activity, int recycler, int position) {
        // Returns a bound child of the recycler by position, so the position must be a row already
        // laid out.
        return ((RecyclerView) activity.findViewById(recycler)).getChildAt(position);
    }

    @Test
    public void switchingCompanyPostsTheFactoryAndReloadsTheProfileUnderTheNewToken() throws Exception {
        MainActivity main = mine();
        RecyclerView rows = companyRows(main);
        // The new profile is put before the tap, so the reload after switching reads it.
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Worker B\",\"companyName\":\"Test Factory B\","
                + "\"roleIds\":[3],\"workItem\":\"Pouring\",\"factoryId\":59,\"departments\":[]}");
        click(rows.getChildAt(1));
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("Worker B"));
        // The switch posts the chosen factory's id, 59, as a query parameter.
        assertEquals("/factory_api/employee/switch_factory?factoryId=59", last(server, "POST", "/factory_api/employee/switch_factory").getPath());
        // The reloaded profile is requested with the new token, and that token is also the one
        // saved.
        assertEquals("test-token-59", last(server, "GET", "/factory_api/employee/info").getHeaders().get("Authorization"));
        assertEquals("test-token-59", FactoryUtil.getToken(app));
    }

    @Test
    public void switchingFromAVisitorToAnAdminFactoryShowsWorkManageAgain() throws Exception {
        // Role 13 makes the user a visitor, so work manage is hidden; the profile that loads after
        // switching has role 12, which shows it again and clears the static visitor flag.
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Worker\",\"roleIds\":[13],\"workItem\":\"Pouring\","
                + "\"factoryId\":58,\"departments\":[]}");
        MainActivity main = mine();
        assertEquals(View.GONE, main.findViewById(R.id.work_manage).getVisibility());
        RecyclerView rows = companyRows(main);
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Worker B\",\"roleIds\":[12],\"workItem\":\"Pouring\","
                + "\"factoryId\":59,\"departments\":[]}");
        click(rows.getChildAt(1));
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("Worker B"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.work_manage).getVisibility());
        assertFalse(UserInfo.isVisitor);
    }

    @Test
    public void aFailedOrTokenlessSwitchUncoversThePage() throws Exception {
        MainActivity main = mine();
        // The loading cover is shown while a switch is pending and must end GONE whether or not
        // the switch gives a token.
        View cover = main.findViewById(R.id.loading_recycler);
        // "[" cannot be parsed, and an empty accessToken counts as no token. The popup is reopened
        // for each case.
        server.put("POST", "/factory_api/employee/switch_factory", "[");
        click(companyRows(main).getChildAt(1));
        waitFor(() -> cover.getVisibility() == View.GONE);
        server.put("POST", "/factory_api/employee/switch_factory", "{\"accessToken\":\"\"}");
        click(companyRows(main).getChildAt(1));
        waitFor(() -> cover.getVisibility() == View.GONE);
    }

    @Test
    public void theCompanyRowDoesNothingBeforeTheProfileLoads() throws Exception {
        // An unparseable profile leaves no data behind the company row, so tapping it opens no
        // popup.
        server.put("GET", "/factory_api/employee/info", "[");
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_person));
        click(main.findViewById(R.id.company_layout));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void settingsShowTheFactoriesAndTheNotices() throws Exception {
        server.put("GET", "/factory_api/publish_notice/app/list", "{\"pages\":1,\"total\":2,\"list\":["
                + "{\"id\":1,\"title\":\"Safety week\",\"readType\":0},{\"id\":2,\"title\":\"New canteen\",\"readType\":1}]}");
        MainActivity main = mine();
        companyRows(main);
        // Opening and closing the company popup first loads the factory list before settings
        // opens.
        shadowOf(app).getLatestPopupWindow().dismiss();
        click(main.findViewById(R.id.setting));
        // Peeks so that open can still take the intent; the current factory id comes from the
        // loaded profile.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(58, intent.getIntExtra("currentFactoryId", 0));
        SettingActivity setting = open(main, SettingActivity.class);
        View content = setting.getWindow().getDecorView();
        waitFor(() -> texts(content).contains("Test Factory B") && texts(content).contains("New canteen"));
        // texts puts each text on its own line, so adjacent rows read as newline-joined strings.
        assertTrue(texts(content).contains("Test Worker\nTest Factory A\n13800000000"));
        assertTrue(texts(content).contains("Test Factory A\nTest Factory B"));
        // readType 0 shows the unread dot; readType 1 leaves it INVISIBLE.
        assertEquals(View.VISIBLE, row(setting, R.id.notice_recycler, 0).findViewById(R.id.point).getVisibility());
        assertEquals(View.INVISIBLE, row(setting, R.id.notice_recycler, 1).findViewById(R.id.point).getVisibility());
        // A notice opens on its rich text, and its dot goes.
        server.put("GET", "/factory_api/publish_notice/info/1", "{\"id\":1,\"title\":\"Safety week\","
                + "\"content\":\"<p>Helmets on <b>all</b> sites</p><img src=\\\"" + server.getBaseUrl() + "/hat.png\\\">\"}");
        click(row(setting, R.id.notice_recycler, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Safety week\nHelmets on all sites"));
        // Opening the notice clears its dot in the list.
        assertEquals(View.INVISIBLE, row(setting, R.id.notice_recycler, 0).findViewById(R.id.point).getVisibility());
        click(setting.findViewById(R.id.feedback));
        open(setting, FeedbackActivity.class);
    }

    @Test
    public void experienceShowsItsMonthsAndAMonthOpensItsDays() throws Exception {
        server.put("GET", "/factory_api/employee_experience/info", "{\"name\":\"Test Worker\",\"lastMonthGradeName\":\"A\","
                + "\"experienceValue\":120,\"monthList\":[{\"id\":7,\"month\":\"2026-11\",\"gradeName\":\"A\",\"experienceValue\":30}]}");
        server.put("GET", "/factory_api/employee_experience/tip/month", "{\"id\":7,\"type\":2,\"value\":30,\"taskNum\":15,"
                + "\"monthName\":\"11月\",\"lastTaskNum\":3,\"lastTaskNumRate\":25}");
        MainActivity main = mine();
        click(main.findViewById(R.id.exp_layout));
        MyExperienceActivity experience = open(main, MyExperienceActivity.class);
        // The month row shows its month string once the experience info is bound.
        waitFor(() -> texts(experience.getWindow().getDecorView()).contains("2026-11"));
        click(row(experience, R.id.recycler, 0));
        // Tapping a month asks for that month's tip by its id, 7, and shows it in a DaysDialog
        // built from monthName and taskNum.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DaysDialog);
        Dialog days = ShadowDialog.getLatestDialog();
        assertTrue(texts(days.getWindow().getDecorView()).contains("11月生产月报"));
        assertTrue(texts(days.getWindow().getDecorView()).contains("当月完成15个产品任务"));
        assertEquals("/factory_api/employee_experience/tip/month?id=7", last(server, "GET", "/factory_api/employee_experience/tip/month").getPath());
    }

    @Test
    public void theDepartmentsListSplitsTheText() throws Exception {
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Worker\",\"roleIds\":[3],\"workItem\":\"Pouring\","
                + "\"factoryId\":58,\"departments\":[\"Production\",\"Quality\"]}");
        MainActivity main = mine();
        click(main.findViewById(R.id.dept_layout));
        PersonMessageActivity departments = open(main, PersonMessageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The whole screen text is the heading followed by one line for each department in the
        // profile.
        assertEquals("所属部门\nProduction\nQuality\n", texts(departments.getWindow().getDecorView()));
    }

    @Test
    public void myStatisticsShowADaysCounts() throws Exception {
        server.put("GET", "/factory_api/work_count/app/day/count", "{\"count\":42,\"type\":2}");
        server.put("GET", "/factory_api/work_count/app/day/detail", "{\"countItemList\":[{\"countItemName\":\"Checked\","
                + "\"countItemList\":[{\"projectName\":\"North Tower\",\"productItemName\":\"Wall panel WP-01\"}]}]}");
        MainActivity main = mine();
        // Roles [3, 2]: the second card is the check statistics.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.statistic_recycler)).getChildCount() == 2);
        // Tapping the second card opens statistics for category 2, which shows the day count and
        // groups the detail rows under their count item name.
        click(row(main, R.id.statistic_recycler, 1).findViewById(R.id.layout));
        StatisticsActivity statistics = open(main, StatisticsActivity.class);
        View content = statistics.getWindow().getDecorView();
        waitFor(() -> texts(content).contains("Wall panel WP-01") && texts(content).contains("本月共42个"));
        assertTrue(texts(content).contains("质检统计"));
        assertTrue(texts(content).contains("Checked\nWall panel WP-01"));
        assertTrue(last(server, "GET", "/factory_api/work_count/app/day/detail").getPath().contains("category=2"));
    }

    @Test
    public void theAreaStatisticsOpenAnAreasProducts() throws Exception {
        MainActivity main = mine();
        // The area screen and its products rely only on TestServer's own answers; row 0 starts the
        // task screen with product 501 and category "8".
        click(main.findViewById(R.id.location_statistics));
        WorkAreaActivity areas = open(main, WorkAreaActivity.class);
        waitFor(() -> texts(areas.getWindow().getDecorView()).contains("A-1"));
        assertTrue(texts(areas.getWindow().getDecorView()).contains("Yard A"));
        click(areas.findViewById(R.id.layout));
        WorkAreaDetailActivity detail = open(areas, WorkAreaDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("A-1\nWall panel WP-01"));
        click(row(detail, R.id.recycler, 0));
        Intent task = shadowOf(detail).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(501, task.getIntExtra("productId", 0));
        assertEquals("8", task.getStringExtra("category"));
    }

    @Test
    public void workStatisticsSwitchItemsAndShowTheWorkers() throws Exception {
        server.put("GET", "/factory_api/work_count/app/execute/item", "[{\"id\":1,\"name\":\"Cutting\"},{\"id\":2,\"name\":\"Assembly\"}]");
        server.put("GET", "/factory_api/work_count/app/execute/count", "[{\"subItemName\":\"Done\",\"count\":5,"
                + "\"employeeList\":[{\"name\":\"Li Lei\",\"phone\":\"13900000001\",\"count\":5}]}]");
        MainActivity main = mine();
        click(main.findViewById(R.id.statistics_work));
        WorkStatisticsActivity statistics = open(main, WorkStatisticsActivity.class);
        View content = statistics.getWindow().getDecorView();
        waitFor(() -> texts(content).contains("Li Lei"));
        assertTrue(texts(content).contains("Cutting"));

        server.put("GET", "/factory_api/work_count/app/execute/count", "[{\"subItemName\":\"Done\",\"count\":4,"
                + "\"employeeList\":[{\"name\":\"Han Mei\",\"count\":4}]},{\"subItemName\":\"Open\",\"count\":2,"
                + "\"employeeList\":[{\"name\":\"Wang Wu\",\"count\":2,\"disabled\":1}]}]");
        // The item popup lists both work items; tapping the second one's label reloads the counts
        // with id=2 and shows that item's name.
        click(statistics.findViewById(R.id.work_item));
        PopupWindow items = shadowOf(app).getLatestPopupWindow();
        RecyclerView itemRows = items.getContentView().findViewById(R.id.recycler);
        waitFor(() -> itemRows.getChildCount() == 2);
        click(itemRows.getChildAt(1).findViewById(R.id.sort_tv));
        waitFor(() -> texts(content).contains("Han Mei"));
        assertTrue(texts(content).contains("Assembly"));
        assertTrue(last(server, "GET", "/factory_api/work_count/app/execute/count").getPath().endsWith("id=2"));

        // Tapping the second group's card shows only that group's workers, and a worker with
        // disabled 1 gets the left-job suffix.
        click(row(statistics, R.id.execute_recycler, 1).findViewById(R.id.layout));
        assertTrue(texts(content).contains("Wang Wu（已离职）"));
        assertFalse(texts(content).contains("Han Mei"));
    }
}
