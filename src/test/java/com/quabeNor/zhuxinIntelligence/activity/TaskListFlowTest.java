/*
 * Robolectric tests that drive the production task screens against the test server that setUp
 * starts, with canned JSON answers registered by path. Each test walks the app as a user would:
 * home() waits for the home statistics, openTaskList() clicks them and builds TaskListActivity
 * from the Intent that click started, and openDetail() does the same from a task row to
 * TaskDetailActivity. Work done in the background is awaited with waitFor, and results are read
 * from view texts, toasts, dialogs and the server's request log. tearDown shuts the server and
 * Glide, so each test starts from a fresh server and image loader.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.pullDown;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.fragment.WorkStatisticFragment;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskListFlowTest {

    /**
     * Tests append a status number, so DETAIL_LIST + 2 is the path ending in status=2. The detail
     * screen's three tabs show the rows of statuses 1, 2 and 3.
     */
    private static final String DETAIL_LIST = "/factory_api/flow/app/detail/list?productId=501&category=3&status=";

    /**
     * Replaced in each setUp. Tests may put new answers on it at any point, and later requests
     * then get the new answer.
     */
    private FactoryServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Done before any activity is built, so it is stored before their first requests go out.
        FactoryUtil.saveUserMessage(RuntimeEnvironment.getApplication(), "token-login-13800000000", null);
        // Both list pages report pages=2 and total=11, so the first tab reads 待生产(11) and loading
        // more must stop after page 2.
        server.put("GET", "/factory_api/flow/app/list?category=3&pageNum=1&pageSize=10", page(2, 11, "Panel A1", 501));
        server.put("GET", "/factory_api/flow/app/list?category=3&pageNum=2&pageSize=10", page(2, 11, "Panel A2", 502));
        // The key=1 request feeds the second tab, and its total of 4 gives the 已完成(4) label.
        server.put("GET", "/factory_api/flow/app/list?category=3&pageNum=1&pageSize=10&key=1", page(1, 4, "Panel Z", 509));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /**
     * Builds a one-row page body with projectId fixed at 301, which openDetail expects as the
     * Intent extra. For example, page(2, 11, "Panel A1", 501) gives pages 2, total 11 and a single
     * row with productId 501.
     */
    private static String page(int pages, int total, String productName, int productId) {
        return "{\"pageNum\":1,\"pageSize\":10,\"pages\":" + pages + ",\"total\":" + total + ",\"list\":[{\"productId\":"
                + productId + ",\"projectId\":301,\"productName\":\"" + productName + "\",\"projectName\":\"North Tower\",\"count\":3}]}";
    }

    /**
     * One detail row. The qrCode and taskid are derived from id, and taskName is what the task
     * picker groups rows by.
     */
    private static String item(int id, String name, String taskName) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"qrCode\":\"QR-" + id + "\",\"taskName\":\"" + taskName + "\",\"taskid\":\"t" + id + "\"}";
    }

    /**
     * setup() runs the activity through create, start and resume. The wait for "12" in the
     * statistic block marks that its first load has been shown.
     */
    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main.findViewById(R.id.statistic_produce_layout)).contains("12"));
        return main;
    }

    private TaskListActivity openTaskList() throws Exception {
        MainActivity main = home();
        // The click must start an Intent with category "3". Building the list from that same
        // Intent passes along all of its extras.
        click(main.findViewById(R.id.statistic_produce_layout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("category"));
        return Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
    }

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". The
     * page must already exist, or findFragmentByTag returns null.
     */
    private static View page(TaskListActivity list, int position) {
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static void click(View view) {
        // idle() runs everything posted to the main looper, so click handlers finish before the
        // caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row (the nearest clickable view) that shows this text. */
    private static void clickText(View root, String text) {
        // The text must be on screen. If find returns null, the loop below fails.
        View view = find(root, text);
        // The listener is often on the row layout rather than on the label, so the loop climbs to
        // the first ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose content equals text.
     * contentEquals compares characters, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the content up at its end, as a user asks for more. */
    private static void pullUp(View view) {
        // All three events share one down time, as a single gesture needs. The drag moves 200 px
        // upward from the view's center, which asks the refresh layout for more.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the whole path including its query, so a pageNum=2 request never counts toward
     * pageNum=3.
     */
    private static int requests(FactoryServer server, String path) {
        int count = 0;
        for (FactoryServer.ReceivedRequest request : server.getRequests()) {
            count += request.getPath().equals(path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pullingAHomeWithoutStatisticRolesEnds() throws Exception {
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Guest\",\"roleIds\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.welcome_layout).getVisibility() == View.VISIBLE);
        View refresh = main.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        // Waits until a second profile request has gone out and the header no longer shows 正在刷新.
        // If the pull never ends, waitFor runs out.
        waitFor(() -> requests(server, "/factory_api/employee/info") >= 2 && !texts(refresh).contains("正在刷新"));
        // A profile without a role list ends the pull too.
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Test Guest\"}");
        pullDown(refresh);
        // The third profile request is the one answered without roleIds.
        waitFor(() -> requests(server, "/factory_api/employee/info") >= 3 && !texts(refresh).contains("正在刷新"));
    }

    @Test
    public void answersThatArriveAfterTheHomeViewWentAreDropped() throws Exception {
        MainActivity main = home();
        FragmentManager manager = main.getSupportFragmentManager();
        WorkStatisticFragment work = (WorkStatisticFragment) manager.findFragmentById(R.id.container);
        work.onRefresh((RefreshLayout) main.findViewById(R.id.refreshLayout));
        manager.beginTransaction().detach(work).commitNow();
        waitFor(() -> requests(server, "/factory_api/employee/info") >= 2);
        // Gives the answer time to arrive on its background thread, so that idle() runs its
        // callback while the fragment is still detached.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        manager.beginTransaction().attach(work).commitNow();
        waitFor(() -> texts(main.findViewById(R.id.statistic_produce_layout)).contains("12"));
    }

    @Test
    public void eachTabListsItsTasksWithItsCount() throws Exception {
        TaskListActivity list = openTaskList();
        assertEquals("生产任务", ((TextView) list.findViewById(R.id.title)).getText().toString());
        View tabs = list.findViewById(R.id.topIndicator);
        waitFor(() -> texts(tabs).contains("待生产(11)") && texts(tabs).contains("已完成(4)"));
        assertTrue(texts(page(list, 0)).contains("Panel A1"));
        assertFalse(texts(page(list, 0)).contains("Panel Z"));
        assertTrue(texts(page(list, 1)).contains("Panel Z"));
    }

    @Test
    public void loadMoreAddsTheSecondPageUntilThereIsNoMore() throws Exception {
        TaskListActivity list = openTaskList();
        View first = page(list, 0);
        waitFor(() -> texts(first).contains("Panel A1"));
        pullUp(first.findViewById(R.id.refreshLayout));
        waitFor(() -> texts(first).contains("Panel A2"));
        assertTrue(texts(first).contains("Panel A1"));
        pullUp(first.findViewById(R.id.refreshLayout));
        // Sleep and idle give a stray page 3 request time to reach the server before it is
        // counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests(server, "/factory_api/flow/app/list?category=3&pageNum=3&pageSize=10"));
        // Exactly one request for page 2 shows that the second pull did not ask for it again
        // either.
        assertEquals(1, requests(server, "/factory_api/flow/app/list?category=3&pageNum=2&pageSize=10"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // "[" can't be parsed as a page, so the first load more fails and shows a toast.
        server.put("GET", "/factory_api/flow/app/list?category=3&pageNum=2&pageSize=10", "[");
        TaskListActivity list = openTaskList();
        View first = page(list, 0);
        waitFor(() -> texts(first).contains("Panel A1"));
        int toasts = ShadowToast.shownToastCount();
        pullUp(first.findViewById(R.id.refreshLayout));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Once page 2 answers properly, the next pull must ask for page 2 again, so a failure must
        // leave the page counter where it was.
        server.put("GET", "/factory_api/flow/app/list?category=3&pageNum=2&pageSize=10", page(2, 11, "Panel A2", 502));
        pullUp(first.findViewById(R.id.refreshLayout));
        waitFor(() -> texts(first).contains("Panel A2"));
    }

    @Test
    public void aKeywordSearchShowsTheSearchRows() throws Exception {
        // The bare search path backs the first results, which must show Panel A1. The keyword
        // request has its own full path and answer.
        server.put("GET", "/factory_api/flow/app/search", page(1, 1, "Panel A1", 501));
        server.put("GET", "/factory_api/flow/app/search?category=3&pageNum=1&pageSize=10&keyWord=WP", page(1, 1, "Wall panel WP-07", 507));
        MainActivity main = home();
        click(main.findViewById(R.id.search));
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View content = search.findViewById(R.id.container);
        waitFor(() -> texts(content).contains("Panel A1"));
        EditText field = search.findViewById(R.id.search);
        field.setText("WP");
        // Sends the keyboard's search action, as pressing the search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(content).contains("Wall panel WP-07"));
        // A new search replaces the earlier rows instead of appending to them.
        assertFalse(texts(content).contains("Panel A1"));
        // The stage picked in the window searches that stage with the same keyword.
        click(search.findViewById(R.id.select));
        // Picking 质检 in the popup must search category 2 with the keyword WP that is still typed.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "质检");
        waitFor(() -> last(server, "GET", "/factory_api/flow/app/search?category=2&pageNum=1&pageSize=10&keyWord=WP") != null);
        assertEquals("质检", ((TextView) search.findViewById(R.id.position_name)).getText().toString());
    }

    private TaskDetailActivity openDetail() throws Exception {
        // The tab counts expected later (2, 1, 1) follow the three row lists, not the unStart
        // value of 3 given here.
        server.put("GET", "/factory_api/flow/app/detail", "{\"id\":301,\"projectName\":\"North Tower\",\"status\":200,\"unStart\":3,"
                + "\"processing\":1,\"finish\":1,\"isCanHandOver\":true,\"productKind\":{\"productName\":\"Wall panel\",\"count\":5,\"status\":200}}");
        TaskListActivity list = openTaskList();
        View first = page(list, 0);
        waitFor(() -> texts(first).contains("Panel A1"));
        clickText(first, "Panel A1");
        // The row's projectId 301 from page() must reach the detail screen as an int extra.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(301, intent.getIntExtra("projectId", 0));
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aRowOpensTheDetailWithItsThreeLists() throws Exception {
        server.put("GET", DETAIL_LIST + 1, "[" + item(1, "WP-01", "Pouring") + "," + item(2, "WP-02", "Pouring") + "]");
        server.put("GET", DETAIL_LIST + 2, "[" + item(3, "WP-03", "Pouring") + "]");
        server.put("GET", DETAIL_LIST + 3, "[" + item(4, "WP-04", "Pouring") + "]");
        TaskDetailActivity detail = openDetail();
        View rows = detail.findViewById(R.id.recycler);
        waitFor(() -> texts(rows).contains("WP-02"));
        assertTrue(texts(detail.findViewById(R.id.cardView)).contains("Wall panel"));
        assertTrue(texts(detail.findViewById(R.id.cardView)).contains("North Tower"));
        assertEquals("待生产(2)\n生产中(1)\n已完成(1)\n", texts(detail.findViewById(R.id.tab)));
        // Each tab click swaps the rows for those of its status instead of adding to them.
        click(detail.findViewById(R.id.tab2));
        assertTrue(texts(rows).contains("WP-03") && !texts(rows).contains("WP-01"));
        click(detail.findViewById(R.id.tab3));
        assertTrue(texts(rows).contains("WP-04") && !texts(rows).contains("WP-03"));
    }

    @Test
    public void theTaskPickerStillOpensAfterARefresh() throws Exception {
        server.put("GET", DETAIL_LIST + 1, "[" + item(1, "WP-01", "Pouring") + "," + item(2, "WP-02", "Curing") + "]");
        server.put("GET", DETAIL_LIST + 2, "[]");
        server.put("GET", DETAIL_LIST + 3, "[]");
        TaskDetailActivity detail = openDetail();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "Curing");
        // After the refresh, status 1 holds a third row, WP-05, which is also Curing.
        server.put("GET", DETAIL_LIST + 1, "[" + item(1, "WP-01", "Pouring") + "," + item(2, "WP-02", "Curing") + ","
                + item(5, "WP-05", "Curing") + "]");
        // As a pull on the list asks for it.
        detail.onRefresh((RefreshLayout) detail.findViewById(R.id.refreshLayout));
        View rows = detail.findViewById(R.id.recycler);
        // The refreshed rows must keep the Curing choice: WP-05 shows and the Pouring row WP-01
        // does not.
        waitFor(() -> texts(rows).contains("WP-05") && !texts(rows).contains("WP-01"));
        click(detail.findViewById(R.id.change_work));
        // The change_work button must still bring up the same dialog object after the refresh.
        assertTrue(picker.isShowing());
    }

    @Test
    public void theBatchButtonOpensTheBatchScreenWithTheChosenTasksRows() throws Exception {
        server.put("GET", DETAIL_LIST + 1, "[" + item(1, "WP-01", "Pouring") + "," + item(2, "WP-02", "Curing") + ","
                + item(5, "WP-05", "Curing") + "]");
        server.put("GET", DETAIL_LIST + 2, "[" + item(3, "WP-03", "Pouring") + "]");
        server.put("GET", DETAIL_LIST + 3, "[]");
        TaskDetailActivity detail = openDetail();
        // Two tasks on the product: the user picks one in the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Curing");
        View rows = detail.findViewById(R.id.recycler);
        assertTrue(texts(rows).contains("WP-05") && !texts(rows).contains("WP-01"));
        // peek leaves the queue as it is. Nothing may start before produce is clicked.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        click(detail.findViewById(R.id.produce));
        Intent batch = shadowOf(detail).getNextStartedActivity();
        assertEquals(BatchProduceActivity.class.getName(), batch.getComponent().getClassName());
        BatchProduct product = (BatchProduct) batch.getSerializableExtra("batchProduct");
        List<String> names = new ArrayList<>();
        for (FlowProductItem item : product.getFlowProductItems()) {
            names.add(item.getName());
        }
        // WP-02 and WP-05 are the two Curing rows. WP-01 is Pouring, and WP-03 is on tab 2.
        assertEquals("[WP-02, WP-05]", names.toString());
        assertEquals("Curing", product.getTaskName());
        assertEquals("3", batch.getStringExtra("category"));
    }
}
