/*
 * Robolectric tests, on a phone-sized screen, for the screens the task detail leads to: the
 * hand-over form with its two pickers and a photo, searches inside the picker, the work plan, the
 * product data and its full lists, the picture viewer, and leaving the detail while a refresh is
 * still pending. setUp starts the server, saves a login token and registers canned answers for the
 * task list, the detail, the detail's filtered list and the product data. Tests put further
 * answers before they open a screen. openDetail walks from the home card through the task list
 * row, as a user would. open checks which class an intent targets and then builds that activity,
 * and pick drives a start-for-result round trip.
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.HandoverRequest;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the task detail opens: hand-over, work plan, product data with its full lists, the picture viewer. */
// A phone-sized screen: the product data shows both of its groups without scrolling.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TaskDetailScreensFlowTest {

    /**
     * A new server for each test, so the canned answers put in one test don't reach another.
     */
    private FactoryServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // A saved token keeps MainActivity from sending the user to LoginActivity.
        FactoryUtil.saveUserMessage(RuntimeEnvironment.getApplication(), "token-login-13800000000", null);
        server.put("GET", "/factory_api/flow/app/list", "{\"pageNum\":1,\"pageSize\":10,\"pages\":1,\"total\":1,\"list\":"
                + "[{\"productId\":501,\"projectId\":301,\"productName\":\"Panel A1\",\"projectName\":\"North Tower\",\"count\":2}]}");
        server.put("GET", "/factory_api/flow/app/detail", "{\"id\":301,\"projectName\":\"North Tower\",\"status\":200,\"unStart\":2,"
                + "\"processing\":0,\"finish\":0,\"isCanHandOver\":true,\"productKind\":{\"productName\":\"Wall panel\",\"count\":2,\"status\":200}}");
        // The bare path answers an empty list, while the query productId=501, category=3, status=1
        // answers WP-01 and WP-02, the rows openDetail waits for.
        server.put("GET", "/factory_api/flow/app/detail/list", "[]");
        server.put("GET", "/factory_api/flow/app/detail/list?productId=501&category=3&status=1",
                "[{\"id\":1,\"name\":\"WP-01\",\"taskName\":\"Pouring\"},{\"id\":2,\"name\":\"WP-02\",\"taskName\":\"Pouring\"}]");
        // Two groups: "Embedded parts" with three materials and "Finishes" with one. The tests
        // check the count label, the preview cut-off and the hidden more button against these.
        server.put("GET", "/factory_api/flow/app/productData", "{\"others\":[{\"type\":1,\"desc\":\"Embedded parts\",\"list\":["
                + material("Lifting anchor") + "," + material("Sleeve") + "," + material("Magnet plate") + "]},"
                + "{\"type\":2,\"desc\":\"Finishes\",\"list\":[" + material("Grey paint") + "]}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /**
     * Builds one material's JSON: "Sleeve" gives code "C-6" and key "Sleeve.jpg", and "Lifting
     * anchor" gives key "Lifting-anchor.jpg". Names are not escaped, so they must not contain
     * quotes.
     */
    private static String material(String name) {
        return "{\"name\":\"" + name + "\",\"code\":\"C-" + name.length() + "\",\"materialFile\":{\"key\":\"" + name.replace(' ', '-') + ".jpg\"}}";
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up in the middle of the view. */
    private static void tap(View view) {
        // Down and up share the down time t, and up comes 50 ms later, at the view's center with
        // no meta state. The events go through dispatchTouchEvent and not performClick, so touch
        // handlers on the view receive them.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with both class names if the intent targets another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home card, then the task list's row, as a user goes. */
    private TaskDetailActivity openDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The production statistic "12" shows the home data has arrived before its card is
        // clicked.
        waitFor(() -> texts(main.findViewById(R.id.statistic_produce_layout)).contains("12"));
        click(main.findViewById(R.id.statistic_produce_layout));
        TaskListActivity list = open(TaskListActivity.class, shadowOf(main).getNextStartedActivity());
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
        // this finds the view of the first page's fragment.
        View page = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        waitFor(() -> texts(page).contains("Panel A1"));
        View row = find(page, "Panel A1");
        // Climbs from the matching text to the first ancestor with a click listener, which is the
        // row the user would tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        TaskDetailActivity detail = open(TaskDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // WP-02 comes only from the filtered detail-list answer, so its appearance shows the
        // detail has loaded its rows.
        waitFor(() -> texts(detail.findViewById(R.id.recycler)).contains("WP-02"));
        return detail;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches by
     * content, or null when none does.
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

    /** Opens the picker for result from the button, lets the user pick, and hands the result back. */
    private void pick(HandOverActivity handOver, int button, Picking picking) throws Exception {
        click(handOver.findViewById(button));
        ShadowActivity.IntentForResult forResult = shadowOf(handOver).getNextStartedActivityForResult();
        SelectHandOverActivity select = open(SelectHandOverActivity.class, forResult.intent);
        picking.pick(select);
        click(select.findViewById(R.id.complete));
        assertTrue(select.isFinishing());
        shadowOf(handOver).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    private interface Picking {
        void pick(SelectHandOverActivity select) throws Exception;
    }

    @Test
    public void aHandOverIsSentWithThePersonTheProductsAndAPhoto() throws Exception {
        // One work item with two employees, to be shown as an expandable group.
        server.put("GET", "/factory_api/task_turn/app/employee", "{\"workItemList\":[{\"workItemId\":98,\"workItemName\":\"Pouring crew\","
                + "\"employeeList\":[{\"id\":1075,\"name\":\"Wang Fang\"},{\"id\":1076,\"name\":\"Li Wei\"}]}]}");
        server.put("GET", "/factory_api/task_turn/app/product", "{\"productName\":\"Wall panel\",\"productItemList\":"
                + "[{\"name\":\"WP-01\",\"id\":1,\"taskId\":\"t1\"},{\"name\":\"WP-02\",\"id\":2,\"taskId\":\"t2\"}]}");
        server.put("POST", "/factory_api/task_turn/app/save", "true");
        // Storage permission is granted up front for the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.produce_handover));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("category"));
        HandOverActivity handOver = open(HandOverActivity.class, intent);

        pick(handOver, R.id.person_layout, select -> {
            ExpandableListView groups = select.findViewById(R.id.expandable);
            waitFor(() -> groups.getExpandableListAdapter() != null);
            // Once group 0 is expanded, flat position 0 is the group header, 1 is Wang Fang and 2
            // is Li Wei, so the click picks Li Wei, id 1076.
            groups.expandGroup(0);
            shadowOf(Looper.getMainLooper()).idle();
            groups.performItemClick(groups.getChildAt(2), 2, groups.getItemIdAtPosition(2));
        });
        assertEquals("Li Wei", ((TextView) handOver.findViewById(R.id.person)).getText().toString());
        pick(handOver, R.id.product_layout, select -> {
            waitFor(() -> texts(select.findViewById(R.id.recycler)).contains("WP-02"));
            click(select.findViewById(R.id.select_all));
        });
        // Select-all picks both items, and their names are joined with "、".
        assertEquals("WP-01、WP-02", ((TextView) handOver.findViewById(R.id.product)).getText().toString());

        click(handOver.findViewById(R.id.add_photo));
        // The dialog's photo button starts the album for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        Intent album = shadowOf(handOver).getNextStartedActivityForResult().intent;
        // A real 8×8 JPEG on disk, so the returned path points to a readable image.
        File file = File.createTempFile("handover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's answer is the list of chosen paths under EasyPhotos.RESULT_PATHS, here with
        // one entry.
        shadowOf(handOver).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(EasyPhotos.RESULT_PATHS, new ArrayList<>(Collections.singletonList(file.getPath()))));
        RecyclerView photos = handOver.findViewById(R.id.recycler);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);

        ((EditText) handOver.findViewById(R.id.remark)).setText("Crew change");
        click(handOver.findViewById(R.id.commit));
        waitFor(handOver::isFinishing);
        // The posted body is read back into HandoverRequest, so each field can be checked against
        // what was picked.
        HandoverRequest sent = new Gson().fromJson(last(server, "POST", "/factory_api/task_turn/app/save").getBody(), HandoverRequest.class);
        // 1076 is Li Wei from the person pick, and 501 is the product id of the task list row.
        assertEquals(1076, sent.getEmployeeId());
        assertEquals(501, sent.getProductId());
        assertEquals(3, sent.getCategory());
        assertEquals("Crew change", sent.getRemark());
        assertEquals(2, sent.getProductItemIds().size());
        // The second picked item is WP-02, whose taskId is t2.
        assertEquals("t2", sent.getProductItemIds().get(1).getTaskId());
        assertEquals(1, sent.getImageIds().size());
        assertNull(sent.getShipmentId());
    }

    /** The picker as the hand-over screen starts it. */
    private SelectHandOverActivity openPicker(int type, String category) {
        return Robolectric.buildActivity(SelectHandOverActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectHandOverActivity.class)
                .putExtra("type", type).putExtra("category", category).putExtra("productId", 501)).setup().get();
    }

    @Test
    public void aSecondSearchInTheFlatPersonListShowsAndPicksItsFinds() throws Exception {
        // No workItemName is given, and with category "8" the people appear in a RecyclerView and
        // not in the expandable list.
        server.put("GET", "/factory_api/task_turn/app/employee", "{\"workItemList\":[{\"workItemId\":98,\"employeeList\":"
                + "[{\"id\":1075,\"name\":\"Wang Fang\"},{\"id\":1076,\"name\":\"Li Wei\"}]}]}");
        SelectHandOverActivity select = openPicker(0, "8");
        RecyclerView people = select.findViewById(R.id.recycler);
        waitFor(() -> texts(people).contains("Wang Fang"));
        EditText search = select.findViewById(R.id.edit);
        // Typing, clearing and typing again checks that a second search still narrows the list to
        // its single match.
        search.setText("Li");
        search.setText("");
        search.setText("Li");
        assertEquals(1, people.getAdapter().getItemCount());
        // The adapter count is checked at once. The laid-out children need the layout pass this
        // waits for.
        waitFor(() -> people.getChildCount() == 1);
        click(people.getChildAt(0));
        click(select.findViewById(R.id.complete));
        // A person pick returns a single EmployeeListBean under "result".
        assertEquals("Li Wei", ((WorkItemEmployee.WorkItemListBean.EmployeeListBean) shadowOf(select).getResultIntent().getSerializableExtra("result")).getName());
    }

    @Test
    public void selectAllDuringASearchLetsTheShownFullListBeClicked() throws Exception {
        server.put("GET", "/factory_api/task_turn/app/product", "{\"productName\":\"Wall panel\",\"productItemList\":"
                + "[{\"name\":\"WP-01\",\"id\":1,\"taskId\":\"t1\"},{\"name\":\"WP-02\",\"id\":2,\"taskId\":\"t2\"}]}");
        SelectHandOverActivity select = openPicker(1, "3");
        RecyclerView products = select.findViewById(R.id.recycler);
        waitFor(() -> texts(products).contains("WP-02"));
        ((EditText) select.findViewById(R.id.edit)).setText("02");
        click(select.findViewById(R.id.select_all));
        // After select-all both rows are shown again and both are picked.
        waitFor(() -> products.getChildCount() == 2);
        // The first row, WP-01, is clicked and so taken back out, which leaves only WP-02 in the
        // result.
        click(products.getChildAt(0));
        click(select.findViewById(R.id.complete));
        List<WorkItemEmployee.ProductItemListBean> picked = (List<WorkItemEmployee.ProductItemListBean>) shadowOf(select).getResultIntent().getSerializableExtra("result");
        assertEquals(1, picked.size());
        assertEquals("WP-02", picked.get(0).getName());
    }

    @Test
    public void thePlansRowsShow() throws Exception {
        // Curing has no assigneeListName, which covers a step without assignees.
        server.put("GET", "/factory_api/flow/app/flowable", "{\"productName\":\"Wall panel\",\"flowableImage\":\"data:image/png;base64,iVBORw0KGgo=\","
                + "\"assigneeForDefList\":[{\"name\":\"Pouring\",\"assigneeListName\":[\"Li Wei\",\"Wang Fang\"]},{\"name\":\"Curing\"}]}");
        TaskDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.sort_layout));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(301, intent.getIntExtra("projectId", 0));
        WorkPlanActivity plan = open(WorkPlanActivity.class, intent);
        RecyclerView rows = plan.findViewById(R.id.recycler);
        waitFor(() -> texts(rows).contains("Curing"));
        // A header row, then each step with its assignees joined by commas. Curing, without
        // assignees, adds no name line.
        assertEquals("工序\n负责人\nPouring\nLi Wei,Wang Fang\nCuring\n", texts(rows));
        assertEquals("Wall panel", ((TextView) plan.findViewById(R.id.product_name)).getText().toString());
        click(plan.findViewById(R.id.iv));
        Intent picture = shadowOf(plan).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The plan's picture opens the viewer with the "line" flag set.
        assertTrue(picture.getBooleanExtra("line", false));
    }

    private MaterialMoreActivity openMore(ProductDataActivity data) throws Exception {
        RecyclerView groups = data.findViewById(R.id.recycler);
        waitFor(() -> texts(groups).contains("Finishes"));
        // The first group is "Embedded parts", the one with three materials.
        click(groups.getChildAt(0).findViewById(R.id.more_layout));
        return open(MaterialMoreActivity.class, shadowOf(data).getNextStartedActivity());
    }

    private ProductDataActivity openData(TaskDetailActivity detail) {
        click(detail.findViewById(R.id.data_layout));
        return open(ProductDataActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theProductDataGroupsShowAndMoreOpensTheWholeList() throws Exception {
        ProductDataActivity data = openData(openDetail());
        RecyclerView groups = data.findViewById(R.id.recycler);
        waitFor(() -> texts(groups).contains("Finishes"));
        String first = texts(groups.getChildAt(0));
        // The first group's preview shows the count of three and the second material but stops
        // before the third.
        assertTrue(first.contains("Embedded parts") && first.contains("（共3条）") && first.contains("Sleeve"));
        assertFalse(first.contains("Magnet plate"));
        // "Finishes" has one material, so its more button is hidden.
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.more_layout).getVisibility());

        MaterialMoreActivity more = openMore(data);
        assertEquals("Embedded parts", ((TextView) more.findViewById(R.id.title)).getText().toString());
        assertEquals("（共3条）", ((TextView) more.findViewById(R.id.count)).getText().toString());
        String all = texts(more.findViewById(R.id.recycler));
        assertTrue(all.contains("Lifting anchor") && all.contains("Sleeve") && all.contains("Magnet plate"));
    }

    @Test
    public void leavingTheDetailBeforeItsRefreshArrivesIsQuiet() throws Exception {
        // The detail now carries a file key, and the other counts are left out.
        server.put("GET", "/factory_api/flow/app/detail", "{\"id\":301,\"projectName\":\"North Tower\",\"status\":200,\"unStart\":2,\"file\":{\"key\":\"panel.png\"}}");
        ActivityController<TaskDetailActivity> detail = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaskDetailActivity.class).putExtra("productId", 501).putExtra("projectId", 301).putExtra("category", "3")).setup();
        waitFor(() -> texts(detail.get().findViewById(R.id.recycler)).contains("WP-02"));
        // A pull on the list, then back at once.
        detail.get().onRefresh((RefreshLayout) detail.get().findViewById(R.id.refreshLayout));
        // The activity is torn down while the refresh's request is still on its way.
        detail.pause().stop().destroy();
        // Paths starting "/factory_api/flow/app/detail?" count only detail calls with a query and
        // leave out "/detail/list". The first load plus the refresh make two.
        waitFor(() -> server.getRequests().stream().filter(request -> request.getPath().startsWith("/factory_api/flow/app/detail?")).count() == 2);
        // Real time, not the looper clock, so the late answer can arrive. Idling then runs its
        // callback on the destroyed activity, and the test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theViewerOpensOnTheTappedPictureAndATapClosesIt() throws Exception {
        TaskDetailActivity detail = openDetail();
        MaterialMoreActivity more = openMore(openData(detail));
        RecyclerView items = more.findViewById(R.id.recycler);
        // The third material's picture, index 2.
        click(items.getChildAt(2).findViewById(R.id.iv));
        PictureActivity picture = open(PictureActivity.class, shadowOf(more).getNextStartedActivity());
        ViewPager pager = picture.findViewById(R.id.viewPager);
        // The viewer holds all three materials and opens on the tapped one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        tap(pager);
        assertTrue(picture.isFinishing());

        // The detail's picture without a file: the viewer starts with no extras and still closes on a tap.
        click(detail.findViewById(R.id.iv));
        // The detail answer from setUp has no file.
        PictureActivity empty = open(PictureActivity.class, shadowOf(detail).getNextStartedActivity());
        tap(empty.findViewById(R.id.viewPager));
        assertTrue(empty.isFinishing());

        // The product's drawing shows first in its data and opens the viewer on its key.
        server.put("GET", "/factory_api/flow/app/productData", "{\"drawingFile\":{\"name\":\"Plan A\",\"key\":\"plan-a.png\"}}");
        ProductDataActivity data = openData(detail);
        RecyclerView groups = data.findViewById(R.id.recycler);
        // The drawing's group header, a count of one, and the drawing's name.
        waitFor(() -> texts(groups).contains("图纸\n（共1条）\nPlan A"));
        click(groups.getChildAt(0).findViewById(R.id.iv));
        Intent drawing = shadowOf(data).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), drawing.getComponent().getClassName());
        // The viewer gets the file list under "facMaterialList" and the index under "position",
        // and the entry at that index must be the drawing.
        List<ProductData.OthersBean.ListBean> files = (List<ProductData.OthersBean.ListBean>) drawing.getSerializableExtra("facMaterialList");
        assertEquals("plan-a.png", files.get(drawing.getIntExtra("position", 0)).getMaterialFile().getKey());
    }
}
