/*
 * Robolectric tests drive the project list, search, detail and share screens against a local test
 * server. Each test starts a fresh server, saves a login token, and then builds MainActivity or a
 * search screen. Canned JSON answers are put on server paths before the action that asks for them.
 * The click helper runs the main looper after each tap, so work the tap posted is done before the
 * next check. waitFor polls for views that fill from background requests. Tests check the text
 * shown, the intents started and the request bodies or paths the server recorded.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.pullDown;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.fragment.ProjectFragment;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectFlowTest {

    /**
     * A new server is started for every test and shut down after it, so answers one test puts
     * never reach another.
     */
    private FactoryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Saving a token before any screen is built makes every screen start as a logged-in user.
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Glide keeps a singleton; tearing it down lets the next test's application get a fresh
        // one.
        Glide.tearDown();
    }

    /**
     * performClick runs the listeners at once, and idling the main looper then runs what they
     * posted (dialog shows, fragment transactions, list updates) before the caller inspects the
     * screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity's projects tab, once its list shows this text. */
    private MainActivity projectsTab(String shown) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_project));
        // The list fills from a network answer on another thread, so its text is polled instead of
        // read once.
        waitFor(() -> texts(main.findViewById(R.id.container)).contains(shown));
        return main;
    }

    /** Taps the first row of the list and opens the screen it starts. */
    private <T extends Activity> T openFirstRow(Activity from, View list, Class<T> screen) {
        // Child 0 is the first row laid out, which is the first item while the list is still at
        // its top.
        click(((RecyclerView) list).getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // exactly once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen with the captured intent hands it the same extras the row put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private ProjectDetailActivity northTower() throws Exception {
        MainActivity main = projectsTab("North Tower");
        // Searching under the viewPager finds the first recycler in view order, the visible page's
        // list.
        ProjectDetailActivity detail = openFirstRow(main, main.findViewById(R.id.viewPager).findViewById(R.id.recycler), ProjectDetailActivity.class);
        // 301 is North Tower's id in the list answer, so the row passed its project's id as the
        // "id" extra.
        assertEquals(301, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> texts(detail.findViewById(R.id.product_recycler)).contains("Wall panel W-1"));
        return detail;
    }

    @Test
    public void theProjectTabListsProjectsAndSortingReordersThem() throws Exception {
        MainActivity main = projectsTab("River Bridge");
        View content = main.findViewById(R.id.container);
        // In the first answer North Tower comes before River Bridge; the sort below must reverse
        // them.
        assertTrue(texts(content).indexOf("North Tower") < texts(content).indexOf("River Bridge"));
        // The reversed answer is put before the sort click, so the reload the dialog triggers
        // receives it.
        server.put("POST", "/factory_api/project/appList", "{\"pages\":1,\"total\":2,\"list\":["
                + "{\"id\":302,\"projectName\":\"River Bridge\",\"status\":201},"
                + "{\"id\":301,\"projectName\":\"North Tower\",\"status\":200}]}");
        click(main.findViewById(R.id.project_sort));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sort_desc));
        waitFor(() -> texts(content).indexOf("River Bridge") < texts(content).indexOf("North Tower"));
        // Choosing descending in the sort dialog sends sortType 2 in the request body.
        assertTrue(last(server, "POST", "/factory_api/project/appList").getBody().contains("\"sortType\":2"));
    }

    @Test
    public void theProjectTabRebuiltKeepsItsTwoTabsAndItsPagesLeaveTheBusWhenRemoved() throws Exception {
        MainActivity main = projectsTab("North Tower");
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment projects = manager.findFragmentById(R.id.container);
        // Detaching and then attaching destroys and recreates the fragment's view, which rebuilds
        // its tab indicator and its child pager.
        manager.beginTransaction().detach(projects).commitNow();
        manager.beginTransaction().attach(projects).commitNow();
        // The text is compared exactly, so a rebuilt indicator with an extra or missing tab, or a
        // lost count, fails.
        waitFor(() -> texts(projects.getView().findViewById(R.id.topIndicator)).equals("待处理(2)\n已完成(2)\n"));
        // The pages are captured before removal, because removing the parent clears its child
        // fragment manager.
        List<Fragment> pages = projects.getChildFragmentManager().getFragments();
        manager.beginTransaction().remove(projects).commitNow();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            // Once the parent is removed, no page may stay registered on the default EventBus.
            assertFalse(EventBus.getDefault().isRegistered(page));
        }
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // pages 2 with a total of 21 leaves a second page, so load-more has something to ask for.
        String twoPages = "{\"pages\":2,\"total\":21,\"list\":[{\"id\":301,\"projectName\":\"North Tower\",\"status\":200}]}";
        server.put("POST", "/factory_api/project/appList", twoPages);
        MainActivity main = projectsTab("North Tower");
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the page at position 0.
        ProjectFragment first = (ProjectFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The count is taken first so the wait below matches only the toast of the failed load.
        int toasts = ShadowToast.shownToastCount();
        // "[" is not valid JSON, so the load-more answer cannot be read and the page shows a
        // toast.
        server.put("POST", "/factory_api/project/appList", "[");
        first.onLoadMore(first.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        server.put("POST", "/factory_api/project/appList", twoPages);
        // Requests before this point are skipped, so only the retry counts, and it must ask for
        // pageNum 2 again rather than 3.
        int asked = server.getRequests().size();
        first.onLoadMore(first.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> server.getRequests().stream().skip(asked).anyMatch(r -> r.getBody().contains("\"pageNum\":2")));
    }

    @Test
    public void aProjectSearchFindsAProject() throws Exception {
        MainActivity main = projectsTab("North Tower");
        click(main.findViewById(R.id.search));
        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The search screen is ready once its select control shows, which happens after its
        // startup request returns.
        waitFor(() -> search.findViewById(R.id.select).getVisibility() == View.VISIBLE);
        server.put("POST", "/factory_api/project/appList",
                "{\"pages\":1,\"total\":1,\"list\":[{\"id\":302,\"projectName\":\"River Bridge\",\"status\":201}]}");
        EditText keyword = search.findViewById(R.id.search);
        keyword.setText("River");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search.findViewById(R.id.recycler)).contains("River Bridge"));
        // The typed keyword is sent as the "name" field of the list request.
        assertTrue(last(server, "POST", "/factory_api/project/appList").getBody().contains("\"name\":\"River\""));
        click(((RecyclerView) search.findViewById(R.id.recycler)).getChildAt(0));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, opened.getIntExtra("id", 0));
    }

    @Test
    public void aRowTappedAfterAFailedSwitchToShipmentsOpensTheProjectShown() throws Exception {
        // Two role ids give the category popup two rows, which the test waits for below.
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Lead\",\"roleIds\":[3,9]}");
        server.put("POST", "/factory_api/project/appList",
                "{\"pages\":1,\"total\":1,\"list\":[{\"id\":302,\"projectName\":\"River Bridge\",\"status\":201}]}");
        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        waitFor(() -> search.findViewById(R.id.select).getVisibility() == View.VISIBLE);
        EditText keyword = search.findViewById(R.id.search);
        keyword.setText("River");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("River Bridge"));
        // The shipment list has no answer, so the switch fails and the projects stay shown.
        click(search.findViewById(R.id.select));
        // A PopupWindow is not a Dialog, so it is found through the application's shadow.
        RecyclerView categories = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_recycler);
        waitFor(() -> categories.getChildCount() == 2);
        // Row 1 switches to shipments; no shipment list answer is put, so the switch fails with a
        // toast.
        click(categories.getChildAt(1).findViewById(R.id.sort_tv));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // After the failed switch the row must still open the project detail for 302, the project
        // actually shown.
        click(list.getChildAt(0));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, opened.getIntExtra("id", 0));
    }

    @Test
    public void aShipmentSearchSendsItsKeywordWholeAndAsksForAFailedPageAgain() throws Exception {
        // With role 9 alone the search goes to the shipment list path, as the answer below
        // expects.
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Sender\",\"roleIds\":[9]}");
        // The answer is put for this exact query, so the list fills only if "A&B #1" is encoded as
        // one value: & as %26, space as %20 and # as %23.
        server.put("GET", "/factory_api/ship/appList?pageNum=1&pageSize=20&sortType=1&all=1&keyWord=A%26B%20%231",
                "{\"pages\":2,\"total\":21,\"list\":[{\"id\":501,\"sequenceNo\":\"FH-501\",\"count\":6,\"status\":200}]}");
        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        waitFor(() -> search.findViewById(R.id.select).getVisibility() == View.VISIBLE);
        EditText keyword = search.findViewById(R.id.search);
        keyword.setText("A&B #1");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search.findViewById(R.id.recycler)).contains("FH-501"));
        // The second page has no answer: it fails, and the next load asks for it again.
        search.onLoadMore(search.findViewById(R.id.refreshLayout));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        search.onLoadMore(search.findViewById(R.id.refreshLayout));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // After a failed load, the next load-more still asks for pageNum 2.
        assertTrue(last(server, "GET", "/factory_api/ship/appList").getPath().startsWith("/factory_api/ship/appList?pageNum=2&"));
    }

    @Test
    public void pullingASearchWithoutCategoriesEndsWhenTheRolesFailOrGiveNone() throws Exception {
        // A bare JSON string is not a user object, so the role request at startup fails and shows
        // the first toast.
        server.put("GET", "/factory_api/employee/info", "\"no user\"");
        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        View refresh = search.findViewById(R.id.refreshLayout);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // pullDown drags the refresh layout; the pull retries the roles and fails again, giving
        // the second toast.
        pullDown(refresh);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // "正在刷新" is the header's text while it refreshes; its absence shows the failed pull was
        // ended.
        assertFalse(texts(refresh).contains("正在刷新"));
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Guest\",\"roleIds\":[]}");
        pullDown(refresh);
        // Three role requests (startup and two pulls) prove the second pull asked again; with an
        // empty role list, the refresh must still end.
        waitFor(() -> server.getRequests().stream().filter(r -> r.getPath().equals("/factory_api/employee/info")).count() == 3
                && !texts(refresh).contains("正在刷新"));
    }

    @Test
    public void projectDetailShowsProductsPlanAndAreasAndAnItemOpensItsRecord() throws Exception {
        ProjectDetailActivity detail = northTower();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Wall panel\nx3"));
        // Both products are laid out, the second below the first.
        assertTrue(shown, shown.contains("Floor slab F-1"));
        assertTrue(shown, shown.contains("【Pouring】-【Test Worker】结束生产"));
        // The expected time range is built with the app's own matchTime, so the test does not
        // depend on its date format.
        assertTrue(shown, shown.contains("Formwork\n" + FactoryUtil.matchTime(1764547200000L, 1765152000000L)));
        // Only the first storage area is listed until storage_more is tapped.
        assertTrue(shown, shown.contains("Yard A/Row 1") && !shown.contains("Yard A/Row 2"));
        click(detail.findViewById(R.id.storage_more));
        assertTrue(texts(detail.findViewById(R.id.storage_recycler)).contains("Yard A/Row 2"));

        ProductRecordActivity record = openFirstRow(detail, detail.findViewById(R.id.item_recycler), ProductRecordActivity.class);
        // The product record gets the item's code under "qrCode"; the shipment record below reads
        // "qrcode".
        assertEquals("NT-WP-001", record.getIntent().getStringExtra("qrCode"));
        waitFor(() -> texts(record.findViewById(R.id.recycler)).contains("【Pouring】-【Test Worker】结束生产"));
        assertTrue(texts(record.getWindow().getDecorView()).contains("Wall panel W-1\n生产单：North Tower"));
    }

    @Test
    public void shipmentDetailShowsProductsAndAnItemOpensItsShipmentRecordWhichPullingReloads() throws Exception {
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Sender\",\"roleIds\":[9]}");
        server.put("GET", "/factory_api/ship/appList",
                "{\"pages\":1,\"total\":1,\"list\":[{\"id\":501,\"sequenceNo\":\"FH-501\",\"count\":6,\"status\":200}]}");
        server.put("GET", "/factory_api/ship/appInfo/501", "{\"id\":501,\"sequenceNo\":\"FH-501\",\"status\":200,"
                + "\"productCount\":6,\"acceptor\":{\"name\":\"Site East\"},\"productResponses\":[{\"productName\":\"Slab\","
                + "\"productId\":77,\"jumpDetailStatus\":1,\"items\":[{\"itemName\":\"Slab S-1\",\"qrCode\":\"FH-S-1\","
                + "\"logs\":[{\"employeeName\":\"Driver Li\",\"message\":\"装车\"}]}]}]}");
        server.put("GET", "/factory_api/ship/log/FH-S-1", "{\"sequenceNo\":\"FH-501\",\"productName\":\"Slab\","
                + "\"productItemName\":\"Slab S-1\",\"logs\":[{\"employeeName\":\"Driver Li\",\"message\":\"已发货\","
                + "\"logisticsInfo\":{\"type\":1,\"company\":\"Fast Freight\",\"logisticsCode\":\"SF100\"}}]}");
        // With role 9 the project tab lists shipments, so its first row opens
        // SendProjectDetailActivity.
        MainActivity main = projectsTab("FH-501");
        SendProjectDetailActivity detail = openFirstRow(main, main.findViewById(R.id.viewPager).findViewById(R.id.recycler), SendProjectDetailActivity.class);
        assertEquals(501, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> texts(detail.findViewById(R.id.product_recycler)).contains("Slab S-1"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Slab\nx1") && shown.contains("【Driver Li】装车") && shown.contains("Site East"));

        SendRecordActivity record = openFirstRow(detail, detail.findViewById(R.id.item_recycler), SendRecordActivity.class);
        assertEquals("FH-S-1", record.getIntent().getStringExtra("qrcode"));
        // recycler and refreshLayout are fields of SendRecordActivity, read directly here.
        waitFor(() -> texts(record.recycler).contains("【Driver Li】已发货"));
        assertTrue(texts(record.recycler).contains("Slab S-1\n发货单：FH-501"));
        assertTrue(texts(record.recycler).contains("物流单号：SF100"));
        // A changed answer is put before pulling, so the new log proves the pull made a fresh
        // request.
        server.put("GET", "/factory_api/ship/log/FH-S-1", "{\"sequenceNo\":\"FH-501\",\"productName\":\"Slab\","
                + "\"logs\":[{\"employeeName\":\"Site East\",\"message\":\"已签收\"}]}");
        pullDown(record.refreshLayout);
        waitFor(() -> texts(record.recycler).contains("【Site East】已签收"));
    }

    @Test
    public void sharingAProjectHandsItsLinkToTheShareSheet() throws Exception {
        ProjectDetailActivity detail = northTower();
        click(detail.findViewById(R.id.share));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("分享生产单\nNorth Tower\n产品：120件"));
        click(dialog.findViewById(R.id.share));
        // The chooser is read from the application's shadow because the dialog starts it there,
        // not through the detail activity.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("North Tower", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text carries a link ending in the project's id, 301.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.factory.example/project/301"));
    }
}
