/*
 * Robolectric tests follow a scanned QR code through the task screens. The home tab's scan button
 * is answered with a code, and the server's canned scan answer decides which task screen opens.
 * Each started intent is read and used to build the next screen by hand, and pickers' results are
 * handed back with receiveResult. setUp grants camera and storage permissions, saves a login
 * token, and puts default answers for the worker lists and the task-changing POST endpoints.
 * Intents pass through a Parcel before a screen gets them. Tests check screen text, toasts, and
 * the exact bodies or paths the server recorded.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.Intents;
import com.huantansheng.easyphotos.EasyPhotos;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.SelectDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.WorkStageWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScanTaskFlowTest {

    /**
     * One work stage, subItemId 6 named Side, with two employees; only Wang (id 22) is marked
     * myEmployee.
     */
    private static final String WORKERS = "[{\"subItemId\":6,\"subName\":\"Side\",\"employeeList\":"
            + "[{\"id\":21,\"name\":\"Li\"},{\"id\":22,\"name\":\"Wang\",\"myEmployee\":true}]}]";

    private FactoryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Granting these up front lets the scanner and the photo album start directly instead of a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
        // Default answers used by every test; a test puts its own answer on a path when it needs
        // another.
        server.put("GET", "/factory_api/flow/subline/employeeList", WORKERS);
        server.put("GET", "/factory_api/manage_employee/app/item/list",
                "[{\"subItemName\":\"Desk\",\"itemId\":1,\"subItemId\":2,\"employeeList\":[{\"id\":31,\"name\":\"Zhao\"}]}]");
        for (String path : Arrays.asList("flow/app/start", "flow/app/complete", "flow/subline/updateWorkStatus",
                "flow/subline/quick/complete", "flow/subline/updateSubEmployee")) {
            // Each start, complete and worker-change call answers true, so those steps succeed
            // unless a test changes the answer.
            server.put("POST", "/factory_api/" + path, "true");
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Glide.tearDown();
    }

    /**
     * The click runs its listeners, then the main looper runs what they posted before the caller
     * checks.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Clicks until the click has its effect: the screen's data arrives in the background. Each
     * click gets two seconds to show it, so that a slow answer isn't clicked for twice.
     */
    private void clickUntil(Activity activity, int id, BooleanSupplier effect) throws Exception {
        // waitFor retries the whole block. Each try clicks once and then polls the effect for up
        // to 2000 ms, idling the looper every 20 ms so posted results get handled. Returning false
        // makes waitFor click again.
        waitFor(() -> {
            click(activity, id);
            long end = System.currentTimeMillis() + 2000;
            while (!effect.getAsBoolean()) {
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // BooleanSupplier cannot throw a checked exception, so the interruption is
                    // wrapped.
                    throw new IllegalStateException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            return true;
        });
    }

    private Intent next(Activity activity) throws Exception {
        // The screen is started after a background answer, so the wait peeks without removing the
        // intent, then pops it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Each opened screen gets a parceled copy, so changes it makes to its extras never reach
        // the caller's intent.
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    /** The intent as another screen gets it: its extras are copies, as on a device. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound to the start after writing, or createFromParcel would read past
        // the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // recycle returns the parcel to the pool once the copy has been read.
        parcel.recycle();
        return copy;
    }

    /** The home tab's scan button, answered with this code. */
    private MainActivity scan(String code) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scanAgain(main, code);
        return main;
    }

    /** The screen a click asked a result of; it leaves the list of started screens. */
    private Intent forResult(Activity activity) {
        // A started-for-result screen is also recorded as a plain started screen; popping both
        // keeps next() from returning this intent later.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    private void scanAgain(Activity activity, int button, String code) {
        click(activity, button);
        Intent scanner = forResult(activity);
        // The scanner's result carries the code under zxing's Intents.Scan.RESULT key, as a real
        // scan would.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    private void scanAgain(MainActivity main, String code) {
        // R.id.sao is the home tab's scan button.
        scanAgain(main, R.id.sao, code);
    }

    /** Picks a photo through the photo grid's add cell and the album. */
    private void addPhoto(Activity activity, RecyclerView photos) throws Exception {
        waitFor(() -> photos.getChildCount() > 0);
        // The add cell is the last item of the photo grid.
        click(photos.getChildAt(photos.getChildCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        Intent album = forResult(activity);
        // A real 8x8 JPEG is written so the screen can read the path it is handed.
        File file = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, new ArrayList<>(Arrays.asList(file.getPath()))));
        // Two items means the picked photo plus the add cell.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }

    private String body(String method, String path) {
        return last(server, method, path).getBody();
    }

    @Test
    public void aChildTaskStartsThenCompletesAndReachesTheConfirmScreen() throws Exception {
        // %s adds fields to the task and %d sets the stage status; with "" and 0 the task is not
        // started, and later "processing":true with 1 makes it running.
        String task = "{\"qrCode\":\"QR-C\",\"productItemId\":7,\"tasks\":[{\"taskId\":\"T3\",\"category\":3,\"name\":\"Pouring\","
                + "\"setSubline\":true,%s\"sublineEmployees\":[{\"sublineId\":14,\"subWorkItemId\":6,\"subWorkItemName\":\"Side\","
                + "\"status\":%d,\"employeeInfo\":[{\"id\":21,\"name\":\"Li\"}]}]}]}";
        server.put("GET", "/factory_api/flow/app/scan/QR-C", String.format(task, "", 0));
        MainActivity main = scan("QR-C");
        ScanChildTaskActivity start = open(ScanChildTaskActivity.class, next(main));
        assertTrue(texts(start.getWindow().getDecorView()).contains("投产"));
        // The first click can come before the screen's data arrives, so clickUntil repeats it
        // until a status update is recorded.
        clickUntil(start, R.id.bt, () -> last(server, "POST", "/factory_api/flow/subline/updateWorkStatus") != null);
        // Starting sends the stage's worker 21 with status 1.
        assertTrue(body("POST", "/factory_api/flow/subline/updateWorkStatus").matches(".*\"employeeIds\":\\[21].*\"status\":1.*"));

        ConfirmCompleteActivity started = open(ConfirmCompleteActivity.class, next(start));
        assertTrue(texts(started.getWindow().getDecorView()).contains("立即产出"));
        // The answer is changed before continue, so the code fetched again shows the task running.
        server.put("GET", "/factory_api/flow/app/scan/QR-C", String.format(task, "\"processing\":true,", 1));
        click(started, R.id.continue_layout);
        ScanChildTaskActivity output = open(ScanChildTaskActivity.class, next(started));
        assertTrue(texts(output.getWindow().getDecorView()).contains("产出"));
        // Pressing again on the running task sends status 2.
        clickUntil(output, R.id.bt, () -> body("POST", "/factory_api/flow/subline/updateWorkStatus").contains("\"status\":2"));

        ConfirmCompleteActivity done = open(ConfirmCompleteActivity.class, next(output));
        assertTrue(texts(done.getWindow().getDecorView()).contains("产品已产出"));
    }

    @Test
    public void aChildTaskScreenWithoutACodeIgnoresItsProductRows() {
        // The intent carries no code, so the product record and data rows must start nothing.
        ScanChildTaskActivity empty = Robolectric.buildActivity(ScanChildTaskActivity.class, new Intent(app, ScanChildTaskActivity.class)).setup().get();
        click(empty, R.id.product_record);
        click(empty, R.id.product_data);
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void aQaTaskPassesOrGoesToRework() throws Exception {
        server.put("GET", "/factory_api/flow/app/scan/QR-Q",
                "{\"qrCode\":\"QR-Q\",\"tasks\":[{\"taskId\":\"T2\",\"category\":2,\"name\":\"QA\",\"processing\":true}]}");
        // The rework targets: one process, Pouring, with key pour.
        server.put("GET", "/factory_api/flow/app/list/item", "[{\"name\":\"Pouring\",\"taskDefKey\":\"pour\"}]");
        MainActivity main = scan("QR-Q");
        Intent qa = next(main);
        // The same QA intent is reused below; each open parcels it again, so the pass screen's
        // changes never reach the rework screen.
        ScanTaskActivity pass = open(ScanTaskActivity.class, qa);
        // Zhao comes from the manager list in setUp; his id 31 is sent as manageEmployeeId.
        waitFor(() -> texts(pass.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(pass, R.id.bt);
        waitFor(() -> last(server, "POST", "/factory_api/flow/app/complete") != null);
        assertTrue(body("POST", "/factory_api/flow/app/complete").matches(
                "\\{\"checkPass\":true,\"taskCategory\":2,\"remark\":\"\",\"manageEmployeeId\":31,\"qrCode\":\"QR-Q\",\"taskId\":\"T2\"}"));
        assertTrue(texts(open(ConfirmCompleteActivity.class, next(pass)).getWindow().getDecorView()).contains("质检已完成"));

        ScanTaskActivity rework = open(ScanTaskActivity.class, qa);
        waitFor(() -> texts(rework.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(rework, R.id.rework_layout);
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.process_recycler);
        waitFor(() -> targets.getChildCount() == 1);
        click(targets.getChildAt(0));
        // Choosing a rework target shows its name in the rework row.
        assertEquals("返工（Pouring）", ((TextView) rework.findViewById(R.id.rework_name)).getText().toString());
        ((EditText) rework.findViewById(R.id.edit)).setText("Cracked corner");
        addPhoto(rework, rework.findViewById(R.id.photo_recycler));
        click(rework, R.id.bt);
        waitFor(() -> body("POST", "/factory_api/flow/app/complete").contains("\"checkPass\":false"));
        assertTrue(body("POST", "/factory_api/flow/app/complete").matches(
                ".*\"remark\":\"Cracked corner\",\"fileId\":\\[1],.*\"rollbackTargetTaskDefKey\":\"pour\".*"));
    }

    @Test
    public void storageGoesIntoAnArea() throws Exception {
        // %b sets whether the storage task is already running.
        String task = "{\"qrCode\":\"QR-S\",\"tasks\":[{\"taskId\":\"T8\",\"category\":8,\"name\":\"Storage\",\"processing\":%b}]}";
        server.put("GET", "/factory_api/flow/app/scan/QR-S", String.format(task, false));
        server.put("GET", "/factory_api/store_item/stores", "[{\"storeId\":1,\"storeName\":\"Yard A\",\"areaId\":12,\"areaName\":\"Row 3\"}]");
        ScanTaskActivity start = open(ScanTaskActivity.class, next(scan("QR-S")));
        waitFor(() -> texts(start.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(start, R.id.bt);
        waitFor(() -> last(server, "POST", "/factory_api/flow/app/start") != null);
        // Starting sends its values in the query string of the path, not in a body.
        assertEquals("/factory_api/flow/app/start?taskId=T8&qrCode=QR-S&manageEmployeeId=31", last(server, "POST", "/factory_api/flow/app/start").getPath());

        ConfirmCompleteActivity started = open(ConfirmCompleteActivity.class, next(start));
        assertTrue(texts(started.getWindow().getDecorView()).contains("产品开始入库"));
        server.put("GET", "/factory_api/flow/app/scan/QR-S", String.format(task, true));
        click(started, R.id.continue_layout);
        ScanTaskActivity store = open(ScanTaskActivity.class, next(started));
        // The store list loads in the background; clicks are repeated until the area dialog opens.
        clickUntil(store, R.id.storageLayout, () -> ShadowDialog.getLatestDialog() instanceof SelectDialog);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> areas.getChildCount() == 1);
        click(areas.getChildAt(0));
        // The chosen area shows as store name, slash, area name.
        assertEquals("Yard A/Row 3", ((TextView) store.findViewById(R.id.storageName)).getText().toString());
        waitFor(() -> texts(store.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(store, R.id.bt);
        waitFor(() -> last(server, "POST", "/factory_api/flow/app/complete") != null);
        assertTrue(body("POST", "/factory_api/flow/app/complete").matches(
                "\\{\"checkPass\":true,\"taskCategory\":8,.*\"manageEmployeeId\":31,.*\"areaId\":12}"));
        assertTrue(texts(open(ConfirmCompleteActivity.class, next(store)).getWindow().getDecorView()).contains("入库已完成"));
    }

    @Test
    public void aShipmentIsScannedThenSentWithLogisticsDetails() throws Exception {
        // Both codes belong to shipment 3 and differ only in code and task id, so the second joins
        // the first's batch.
        String code = "{\"qrCode\":\"%s\",\"shipment\":{\"id\":3,\"logisticsType\":1},"
                + "\"tasks\":[{\"taskId\":\"%s\",\"category\":9,\"name\":\"Ship\",\"processing\":true}]}";
        server.put("GET", "/factory_api/flow/app/scan/QR-D", String.format(code, "QR-D", "T9"));
        server.put("GET", "/factory_api/flow/app/scan/QR-E", String.format(code, "QR-E", "T10"));
        // Two managers; row 1 of the picker, Zhou with id 42, is chosen below.
        server.put("GET", "/factory_api/flow/app/manageEmployee/list", "[{\"id\":41,\"name\":\"Sun\",\"phone\":\"13800000041\"},{\"id\":42,\"name\":\"Zhou\",\"phone\":\"13800000042\"}]");
        SendScanTaskActivity send = open(SendScanTaskActivity.class, next(scan("QR-D")));
        waitFor(() -> texts(send.findViewById(R.id.employee_layout)).contains("Sun"));
        click(send, R.id.employee_layout);
        Intent workerRequest = forResult(send);
        SelectWorkerNormalActivity workers = open(SelectWorkerNormalActivity.class, workerRequest);
        click(workers, R.id.select_layout);
        waitFor(() -> ((RecyclerView) workers.findViewById(R.id.recycler)).getChildCount() == 2);
        clickRow(workers, 1);
        click(workers, R.id.bt);
        // The picker's result is handed back, replacing the shown manager with Zhou.
        answer(send, workerRequest, workers);
        assertTrue(texts(send.findViewById(R.id.employee_layout)).contains("Zhou"));
        scanAgain(send, R.id.addProduct, "QR-E");
        RecyclerView added = send.findViewById(R.id.recycler);
        waitFor(() -> added.getAdapter().getItemCount() == 1);
        // A product added to a shipment is fetched with shipmentId=3 in its query.
        assertEquals("/factory_api/flow/app/scan/QR-E?shipmentId=3", last(server, "GET", "/factory_api/flow/app/scan/QR-E").getPath());
        click(send, R.id.commit);

        BatchSendActivity batch = open(BatchSendActivity.class, next(send));
        waitFor(() -> batch.findViewById(R.id.logistics_name) != null);
        // The batch screen counts both scanned products.
        assertTrue(texts(batch.getWindow().getDecorView()).contains("已选择2件同车产品"));
        ((TextView) batch.findViewById(R.id.logistics_name)).setText("Fast Co");
        ((TextView) batch.findViewById(R.id.logistics_code)).setText("FF-100");
        addPhoto(batch, batch.findViewById(R.id.photo_recycler));
        click(batch, R.id.commit);
        waitFor(() -> last(server, "POST", "/factory_api/flow/app/complete") != null);
        // Both task ids go in batchShipTaskIds, Zhou's id 42 in manageEmployeeId, and the typed
        // logistics values with type 1 in logisticsInfo.
        assertTrue(body("POST", "/factory_api/flow/app/complete"), body("POST", "/factory_api/flow/app/complete").matches(
                ".*\"taskCategory\":9,.*\"fileId\":\\[1],\"batchShipTaskIds\":\\[\"T9\",\"T10\"],\"manageEmployeeId\":42,"
                        + "\"logisticsInfo\":\\{.*\"company\":\"Fast Co\",\"logisticsCode\":\"FF-100\",.*\"type\":1.*"));
        assertTrue(texts(open(ConfirmCompleteActivity.class, next(batch)).getWindow().getDecorView()).contains("产品已发货"));
    }

    @Test
    public void aWorkerListReloadedWhileShowingMyWorkersShowsOnlyThem() throws Exception {
        // Only Zhou is marked myEmployee, so a filtered list shows him alone.
        server.put("GET", "/factory_api/flow/app/manageEmployee/list", "[{\"id\":41,\"name\":\"Sun\"},{\"id\":42,\"name\":\"Zhou\",\"myEmployee\":true}]");
        SelectWorkerNormalActivity workers = Robolectric.buildActivity(SelectWorkerNormalActivity.class,
                new Intent(app, SelectWorkerNormalActivity.class).putExtra("taskName", "Ship")).setup().get();
        // As CreateEmployeeActivity announces a saved worker.
        workers.Event("refreshEmployee");
        RecyclerView rows = workers.findViewById(R.id.recycler);
        waitFor(() -> texts(rows).contains("Zhou"));
        // After the reload the list keeps its filter, so Sun must not appear.
        assertFalse(texts(rows).contains("Sun"));
    }

    @Test
    public void aBatchShipmentWithoutItsBatchNeitherPicksProductsNorScans() throws Exception {
        // The screen is built without a batch in its intent.
        BatchShipmentActivity ship = Robolectric.buildActivity(BatchShipmentActivity.class).setup().get();
        click(ship, R.id.productLayout);
        click(ship, R.id.addProduct);
        // Neither click may start a picker or the scanner.
        assertEquals(null, shadowOf(ship).getNextStartedActivityForResult());
    }

    /** Scans a code of several tasks from the home tab and picks the one at this row of the task dialog. */
    private MainActivity scanAndPick(String code, int row) throws Exception {
        MainActivity main = scan(code);
        // A code with several tasks opens a TaskChildDialog instead of a task screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TaskChildDialog);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() == 2);
        // The click goes to the row's inner layout view, as the tap target.
        click(rows.getChildAt(row).findViewById(R.id.layout));
        return main;
    }

    @Test
    public void continuingATaskPickedFromSeveralOpensThatTask() throws Exception {
        // Storage is row 0 and QA is row 1; the test picks QA.
        String code = "{\"qrCode\":\"QR-2\",\"tasks\":[{\"taskId\":\"T8\",\"category\":8,\"name\":\"Storage\"},"
                + "{\"taskId\":\"T2\",\"category\":2,\"name\":\"QA\",\"processing\":%b}]}";
        server.put("GET", "/factory_api/flow/app/scan/QR-2", String.format(code, false));
        MainActivity main = scanAndPick("QR-2", 1);
        ScanTaskActivity start = open(ScanTaskActivity.class, next(main));
        waitFor(() -> texts(start.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(start, R.id.bt);
        ConfirmCompleteActivity started = open(ConfirmCompleteActivity.class, next(start));
        assertTrue(texts(started.getWindow().getDecorView()).contains("产品开始质检"));
        // The QA check moves on by itself: the fresh code's QA task opens, not the storage one.
        server.put("GET", "/factory_api/flow/app/scan/QR-2", String.format(code, true));
        // The confirm screen moves on after a delay; advancing the looper clock by two seconds
        // runs that delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScanTaskActivity check = open(ScanTaskActivity.class, next(started));
        assertTrue(texts(check.getWindow().getDecorView()).contains("提交质检结果"));
    }

    @Test
    public void aShipmentPickedFromSeveralTasksEndsOnItsResult() throws Exception {
        server.put("GET", "/factory_api/flow/app/scan/QR-3", "{\"qrCode\":\"QR-3\",\"shipment\":{\"id\":3,\"logisticsType\":1},"
                + "\"tasks\":[{\"taskId\":\"T2\",\"category\":2,\"name\":\"QA\"},"
                + "{\"taskId\":\"T9\",\"category\":9,\"name\":\"Ship\",\"processing\":true}]}");
        // Row 1 picks the running shipping task.
        ScanTaskActivity ship = open(ScanTaskActivity.class, next(scanAndPick("QR-3", 1)));
        waitFor(() -> texts(ship.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(ship, R.id.bt);
        BatchSendActivity batch = open(BatchSendActivity.class, next(ship));
        // The task screen finishes once it hands off to the batch screen.
        assertTrue(ship.isFinishing());
        ((TextView) batch.findViewById(R.id.logistics_name)).setText("Fast Co");
        ((TextView) batch.findViewById(R.id.logistics_code)).setText("FF-100");
        // No photo is added here; the commit still goes through to the result screen.
        click(batch, R.id.commit);
        ConfirmCompleteActivity done = open(ConfirmCompleteActivity.class, next(batch));
        assertTrue(texts(done.getWindow().getDecorView()).contains("产品已发货"));
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private void answer(Activity caller, Intent request, Activity picker) {
        // The picker must have finished before its result is read.
        assertTrue(picker.isFinishing());
        // The result is parceled as well, so the caller gets copies as on a device.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, parceled(shadowOf(picker).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The employees of the first work stage, opened when it is closed. */
    private RecyclerView openGroup(Activity activity) throws Exception {
        RecyclerView groups = activity.findViewById(R.id.recycler);
        // The header is clicked only while the child list is hidden, so a group already open is
        // left as it is.
        if (groups.getChildAt(0).findViewById(R.id.child_recycler).getVisibility() != View.VISIBLE) {
            click(groups.getChildAt(0).findViewById(R.id.parent_layout));
        }
        // The employees load after the group opens, so their rows are awaited.
        waitFor(() -> ((RecyclerView) groups.getChildAt(0).findViewById(R.id.child_recycler)).getChildCount() > 0);
        return groups.getChildAt(0).findViewById(R.id.child_recycler);
    }

    /**
     * Item n has name Pn, code Qn and task Tn, so the sent values can be traced to their item.
     */
    private static FlowProductItem item(int id) {
        FlowProductItem item = new FlowProductItem();
        item.setId(id);
        item.setName("P" + id);
        item.setQrCode("Q" + id);
        item.setTaskid("T" + id);
        item.setTaskName("Pouring");
        return item;
    }

    /** The batch screen as TaskDetailActivity's complete_produce button starts it, for project 5's pouring items. */
    private BatchProduceActivity completeProduce(FlowProductItem... items) {
        BatchProduct batchProduct = new BatchProduct();
        batchProduct.setProjectId(5);
        batchProduct.setTaskName("Pouring");
        batchProduct.setFlowProductItems(new ArrayList<>(Arrays.asList(items)));
        // category is passed as the string "3", and complete as true.
        return Robolectric.buildActivity(BatchProduceActivity.class, new Intent(app, BatchProduceActivity.class)
                .putExtra("batchProduct", batchProduct).putExtra("category", "3").putExtra("complete", true)).setup().get();
    }

    private void clickRow(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        click(list.getChildAt(index));
    }

    @Test
    public void aBatchProduceCompletesWithTheWorkersPicked() throws Exception {
        // Two sublines; row 1, Line B with id 15, is chosen below.
        server.put("GET", "/factory_api/flow/subline/sublineList", "[{\"id\":14,\"lineName\":\"Line A\"},{\"id\":15,\"lineName\":\"Line B\"}]");
        BatchProduceActivity batch = completeProduce(item(1), item(2));
        waitFor(() -> texts(batch.findViewById(R.id.employeeLayout)).contains("Li"));

        click(batch, R.id.stageLayout);
        Intent stageRequest = forResult(batch);
        SelectWorkStageActivity stages = open(SelectWorkStageActivity.class, stageRequest);
        clickRow(stages, 1);
        click(stages, R.id.bt);
        answer(batch, stageRequest, stages);
        assertEquals("Line B", ((TextView) batch.findViewById(R.id.work_stage)).getText().toString());
        // Picking a stage reloads its workers with that stage's lineId.
        waitFor(() -> last(server, "GET", "/factory_api/flow/subline/employeeList?lineId=15") != null);
        waitFor(() -> texts(batch.findViewById(R.id.employeeLayout)).contains("Li"));

        click(batch, R.id.employeeLayout);
        Intent workerRequest = forResult(batch);
        SelectWorkerActivity workers = open(SelectWorkerActivity.class, workerRequest);
        // These picks end with Wang alone, id 22, as the body below shows.
        click(openGroup(workers).getChildAt(0));
        click(workers, R.id.select_layout);
        click(openGroup(workers).getChildAt(0));
        click(workers, R.id.bt);
        answer(batch, workerRequest, workers);
        assertEquals("Wang", ((TextView) batch.findViewById(R.id.itemName)).getText().toString());

        click(batch, R.id.select_product);
        Intent productRequest = forResult(batch);
        SelectProductActivity products = open(SelectProductActivity.class, productRequest);
        clickRow(products, 1);
        click(products, R.id.bt);
        answer(batch, productRequest, products);
        // The product pick leaves item 1 (P1), so only its task goes in taskVo.
        assertEquals("P1", ((TextView) batch.findViewById(R.id.all_name)).getText().toString());

        click(batch, R.id.bt);
        waitFor(() -> last(server, "POST", "/factory_api/flow/subline/quick/complete") != null);
        // The whole body is compared, including project 5, subline 15 and the single stage with
        // Wang.
        assertEquals("{\"projectId\":5,\"sublineId\":15,\"employeeInfo\":[{\"employeeIds\":[22],\"subWorkItemId\":6}],"
                + "\"taskVo\":[{\"productItemId\":1,\"qrCode\":\"Q1\",\"taskId\":\"T1\"}]}", body("POST", "/factory_api/flow/subline/quick/complete"));
    }

    @Test
    public void aBatchProduceWithAStageLeftWithoutWorkersIsNotSent() throws Exception {
        server.put("GET", "/factory_api/flow/subline/sublineList", "[{\"id\":14,\"lineName\":\"Line A\"}]");
        BatchProduceActivity batch = completeProduce(item(1));
        waitFor(() -> texts(batch.findViewById(R.id.employeeLayout)).contains("Li"));
        click(batch, R.id.employeeLayout);
        Intent workerRequest = forResult(batch);
        SelectWorkerActivity workers = open(SelectWorkerActivity.class, workerRequest);
        click(workers, R.id.select_layout);
        click(openGroup(workers).getChildAt(0));
        click(workers, R.id.bt);
        answer(batch, workerRequest, workers);
        click(batch, R.id.bt);
        // The stage is left without a worker, so nothing is sent and a toast asks for one.
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBatchReworkIsNotSentWithoutItsProcess() throws Exception {
        // An empty process list leaves nothing to choose as the rework target.
        server.put("GET", "/factory_api/flow/app/list/item", "[]");
        BatchProduct batchProduct = new BatchProduct();
        batchProduct.setFlowProductItems(new ArrayList<>(Arrays.asList(item(1))));
        BatchProduceActivity batch = Robolectric.buildActivity(BatchProduceActivity.class, new Intent(app, BatchProduceActivity.class)
                .putExtra("batchProduct", batchProduct).putExtra("category", "2")).setup().get();
        waitFor(() -> texts(batch.findViewById(R.id.employeeLayout)).contains("Zhao"));
        click(batch, R.id.rework_layout);
        // The rework dialog is closed without choosing a process.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        ((EditText) batch.findViewById(R.id.edit)).setText("Cracked corner");
        addPhoto(batch, batch.findViewById(R.id.photo_recycler));
        click(batch, R.id.bt);
        // With no rework process, a toast stops the send even though a remark and photo were
        // given.
        assertEquals("请选择返工工序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStagesWorkersAreChanged() throws Exception {
        // The current workers of product item 7: Li on stage 6.
        server.put("GET", "/factory_api/flow/subline/subEmployeeList/7", "{\"list\":[{\"sublineId\":14,\"subWorkItemId\":6,"
                + "\"subWorkItemName\":\"Side\",\"employeeInfo\":[{\"id\":21,\"name\":\"Li\",\"currentStatus\":0}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As TaskDetailActivity's stage row opens it.
        WorkStageWindow window = new WorkStageWindow(main);
        window.setProductItemId(7, "T3", "Pouring");
        View commit = window.getContentView().findViewById(R.id.commit);
        // Commit shows once the window's worker list has arrived.
        waitFor(() -> commit.getVisibility() == View.VISIBLE);
        click(commit);

        ChangeWorkerActivity change = open(ChangeWorkerActivity.class, next(main));
        RecyclerView groups = change.findViewById(R.id.recycler);
        waitFor(() -> groups.getChildCount() == 1);
        click(change, R.id.select_layout);
        RecyclerView all = groups.getChildAt(0).findViewById(R.id.child_recycler);
        waitFor(() -> all.getChildCount() == 2);
        // Child 1 of the full list is Wang; Li stays picked.
        click(all.getChildAt(1));
        click(change, R.id.bt);
        waitFor(() -> last(server, "POST", "/factory_api/flow/subline/updateSubEmployee") != null);
        // The new worker list for stage 6 holds both 21 and 22.
        assertEquals("{\"productItemId\":7,\"taskId\":\"T3\",\"employeeInfo\":[{\"subWorkItemId\":6,\"employeeIds\":[21,22]}]}",
                body("POST", "/factory_api/flow/subline/updateSubEmployee"));
        waitFor(change::isFinishing);
    }

    @Test
    public void leavingThePublicPageBeforeItsProcessArrivesIsQuiet() throws Exception {
        server.put("GET", "/factory_api/flow_log/productionDetail/QR-V", "{\"logs\":[]}");
        // The process answer is a base64 image data URL.
        server.put("GET", "/factory_api/flow/app/current/7", "[{\"imgBase64\":\"data:image/png;base64,iVBORw0KGgo=\"}]");
        QrCode code = FactoryUtil.getInstance().fromJson("{\"qrCode\":\"QR-V\",\"productItemId\":7,\"visitor\":true}", QrCode.class);
        ActivityController<ScanTaskPublicActivity> visitor = Robolectric.buildActivity(ScanTaskPublicActivity.class,
                new Intent(app, ScanTaskPublicActivity.class).putExtra("qrcode", code)).setup();
        // The process tab is tapped, then back is pressed at once.
        visitor.get().onIndicatorSelected(0);
        // The screen is destroyed right after the tab asks for its process, before the answer can
        // arrive.
        visitor.pause().stop().destroy();
        waitFor(() -> last(server, "GET", "/factory_api/flow/app/current/7") != null);
        // The answer reaches a destroyed screen; sleeping, then idling the looper, runs its
        // callback, and the test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCodeThatIsNotMineOrInvalidShowsTheReminder() throws Exception {
        // A code with no tasks shows the reminder that the product is not the user's task.
        server.put("GET", "/factory_api/flow/app/scan/QR-N", "{\"qrCode\":\"QR-N\",\"tasks\":[]}");
        // emptyPage 3 with its own text shows that text in the reminder.
        server.put("GET", "/factory_api/flow/app/scan/QR-X", "{\"qrCode\":\"QR-X\",\"emptyPage\":3,\"emptyPageStr\":\"产品已入库\"}");
        MainActivity main = scan("QR-N");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RemindDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("该产品不属于我的任务，\n不可操作", ((TextView) reminder.findViewById(R.id.dialog_content)).getText().toString());
        reminder.dismiss();

        scanAgain(main, "QR-X");
        // The same RemindDialog instance is shown again with the new text.
        waitFor(() -> reminder.isShowing());
        assertEquals("产品已入库", ((TextView) reminder.findViewById(R.id.dialog_content)).getText().toString());
        // Neither reminder case starts a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A visitor sees the product's public page.
        server.put("GET", "/factory_api/flow/app/scan/QR-V", "{\"qrCode\":\"QR-V\",\"productName\":\"Stair\",\"visitor\":true}");
        server.put("GET", "/factory_api/flow_log/productionDetail/QR-V", "{\"logs\":[]}");
        scanAgain(main, "QR-V");
        ScanTaskPublicActivity visitor = open(ScanTaskPublicActivity.class, next(main));
        assertTrue(texts(visitor.getWindow().getDecorView()).contains("Stair"));
        waitFor(() -> last(server, "GET", "/factory_api/flow_log/productionDetail/QR-V") != null);

        // Going on with storage when the code is not stored yet explains why.
        server.put("GET", "/factory_api/flow/app/scan/QR-S", "{\"qrCode\":\"QR-S\",\"emptyPage\":5}");
        QrCode started = FactoryUtil.getInstance().fromJson(
                "{\"qrCode\":\"QR-S\",\"tasks\":[{\"taskId\":\"T8\",\"category\":8,\"name\":\"Storage\"}]}", QrCode.class);
        // The confirm screen is opened directly with the code of a started storage task at
        // position 0.
        ConfirmCompleteActivity confirm = open(ConfirmCompleteActivity.class, new Intent(app, ConfirmCompleteActivity.class)
                .putExtra("qrcode", started).putExtra("position", 0));
        click(confirm, R.id.continue_layout);
        EmptyActivity empty = open(EmptyActivity.class, next(confirm));
        assertTrue(texts(empty.getWindow().getDecorView()).contains("产品尚未开始入库，无法执行当前操作"));
    }
}
