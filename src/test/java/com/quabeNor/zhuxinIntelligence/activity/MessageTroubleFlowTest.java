/*
 * Drives the message and hazard screens under Robolectric against a local FactoryServer, which
 * setUp fills with fixed JSON answers keyed by method and path. Each test logs in through
 * MainActivity. It taps views with click, which also drains the main looper, then follows each
 * started intent by building the target activity with open. Assertions read screen text through
 * texts and the requests the server recorded through last and requests. The photo, popup and
 * hazard-list helpers chain these steps in the order the screens need them, and tearDown stops the
 * server and resets Glide so no state carries into the next test.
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
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.PickActivity;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.JPushReceiver;
import com.quabeNor.zhuxinIntelligence.fragment.MessageFragment;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageTroubleFlowTest {

    /**
     * Holds two lists. The week list has one unread (status 0) type-6 message whose oid 301
     * becomes the project id. The weekBefore list has one read (status 1) message whose oid 501,
     * taskType 3 and shipmentId 302 become the productId, category and projectId extras checked in
     * the first test.
     */
    private static final String MESSAGES = "{\"desc\":\"Production task\","
            + "\"week\":[{\"id\":11,\"title\":\"Pour slab 3\",\"type\":6,\"status\":0,\"oid\":301}],"
            + "\"weekBefore\":[{\"id\":12,\"title\":\"Cure slab 2\",\"type\":1,\"status\":1,\"oid\":501,\"taskType\":3,\"shipmentId\":302}]}";
    /**
     * Claims 2 pages, so the list allows a load-more. Every pageNum gets this same one-row page,
     * so the adapter holds 1 item after a fresh load and 2 after a load-more.
     */
    private static final String TROUBLES = "{\"pageNum\":1,\"pageSize\":20,\"pages\":2,\"total\":3,\"list\":["
            + "{\"id\":5,\"typeDisplay\":\"Fire\",\"levelDisplay\":\"High\",\"statusDisplay\":\"Open\",\"remark\":\"Blocked exit\","
            + "\"employeeName\":\"Test Worker\",\"createTime\":1765500000000,\"level\":3,\"status\":1}]}";

    private FactoryServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must run before any put, and before any activity is built that would fire
        // requests at it.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // This is the exact path for message type 1. An untyped open asks for the list under type
        // 0 instead.
        server.put("GET", "/factory_api/message/app/list/1", MESSAGES);
        server.put("GET", "/factory_api/hidden_trouble/list", TROUBLES);
        server.put("GET", "/factory_api/hidden_trouble/typeList", "[{\"desc\":\"Fire\",\"value\":2}]");
        server.put("GET", "/factory_api/hidden_trouble/select/employee", "[{\"id\":21,\"name\":\"Safety Officer\"}]");
        // Both isShowUpdate and isShowComplete are true, so the detail screen can show its update
        // and complete controls; the detail test waits for complete_change to become visible.
        server.put("GET", "/factory_api/hidden_trouble/info/5", "{\"id\":5,\"remark\":\"Blocked exit\",\"place\":\"Hall 2\","
                + "\"typeDisplay\":\"Fire\",\"levelDisplay\":\"High\",\"employeeName\":\"Test Worker\",\"status\":1,"
                + "\"statusDisplay\":\"Open\",\"isShowUpdate\":true,\"isShowComplete\":true}");
        // The PUT answer is only a success flag. The POST answer 77 is the new hazard's id, which
        // the report test expects as the id extra of the detail screen started afterwards.
        server.put("PUT", "/factory_api/hidden_trouble", "true");
        server.put("POST", "/factory_api/hidden_trouble", "77");
        // Storage is granted here before any screen opens, while camera permission is granted only
        // inside takePhoto.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Glide keeps process-wide state, so it is torn down along with the server after each
        // test.
        Glide.tearDown();
    }

    private MainActivity loggedIn() {
        // Saves a login token first, so the MainActivity built next starts as a logged-in user.
        FactoryUtil.saveUserMessage(app, "token-login-13800000000", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted, such as dialogs, popups and started activities, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable row around the shown text. */
    private static View row(View root, String text) {
        // Climbs from the matching TextView through its parents until one has a click listener. If
        // no TextView matches, find returns null and this line throws a NullPointerException,
        // which fails the test.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches.
     * contentEquals compares characters only, so styled text still matches.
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

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks which screen the intent targets before building it, so a wrong start fails here
        // rather than deeper in the activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private long requests(String method, String path) {
        // Matches the method exactly and the path as a prefix. The path includes the query string,
        // so a prefix ending in "?" counts only query-style calls.
        return server.getRequests().stream().filter(r -> r.getMethod().equals(method) && r.getPath().startsWith(path)).count();
    }

    /** Picks one photo from the album through the add cell; the stand-in server answers the upload. */
    private void addPhoto(Activity activity, RecyclerView photos) throws Exception {
        // Child 0 of the photo list is the add cell. It opens a dialog whose photo button starts
        // the album screen for a result.
        click(photos.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writes an 8x8 JPEG so the returned path points at a real, decodable image.
        File file = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(EasyPhotos.RESULT_PATHS, new ArrayList<>(Collections.singletonList(file.getPath()))));
        // Two items means the add cell plus the one photo that came back.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }

    /** Takes one photo through the add cell: 拍照, the stand-in's PickActivity, the camera's answer, the upload. */
    private void takePhoto(Activity activity, RecyclerView photos) throws Exception {
        // Camera permission is granted only for this flow, just before the camera button is
        // pressed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(photos.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick screen is built from the captured intent so its own camera request can be
        // captured in turn.
        PickActivity pick = Robolectric.buildActivity(PickActivity.class, pickIntent).setup().get();
        Intent camera = shadowOf(pick).getNextStartedActivityForResult().intent;
        // Takes the plain start the pick screen also queues, so it does not linger in the queue.
        shadowOf(pick).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes where the shared content Uri points: pictures/<name> in the app's external pictures.
        Uri shared = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping the file name leaves the provider authority and the pictures path, which must
        // match for the file written below to be the one the Uri names.
        assertEquals("content://com.quabeNor.zhuxinIntelligence.fileprovider/pictures/", shared.toString().replace(shared.getLastPathSegment(), ""));
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shared.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result goes back to the pick screen first. Its result code and intent are
        // then forwarded to the screen that opened it.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }

    /** Taps the first row of the popup window shown last. */
    private void pickInPopup() throws Exception {
        // Reads the recycler inside the popup shown last, waits until its rows are bound, then
        // taps the item view of row 0.
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.item));
    }

    private HiddenTroubleListActivity hazards() throws Exception {
        MainActivity main = loggedIn();
        click(main.findViewById(R.id.trouble));
        // The trouble entry on the main screen starts the hazard list; the helper returns once the
        // first page shows.
        HiddenTroubleListActivity list = open(HiddenTroubleListActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> texts(list.findViewById(R.id.recycler)).contains("Blocked exit"));
        return list;
    }

    @Test
    public void theCategoriesShowTheirUnreadMarksAndACategoryListsItsMessages() throws Exception {
        MainActivity main = loggedIn();
        click(main.findViewById(R.id.tab_message));
        View content = main.findViewById(R.id.message_container);
        waitFor(() -> texts(content).contains("Production task"));
        // The production-task category has an unread message in its data, so its mark shows; the
        // project-notice row's mark stays GONE.
        assertEquals(View.VISIBLE, row(content, "Production task").findViewById(R.id.hasRead).getVisibility());
        assertEquals(View.GONE, row(content, "Project notice").findViewById(R.id.hasRead).getVisibility());

        click(row(content, "Production task"));
        MessageTypeActivity messages = open(MessageTypeActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("Cure slab 2"));
        assertEquals("Production task", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        // Positions are row 0 for the week message, row 1 for the weekBefore heading, and row 2
        // for the earlier message.
        RecyclerView list = messages.findViewById(R.id.recycler);
        assertTrue(texts(list.getChildAt(0)).contains("Pour slab 3"));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.weekBefore).getVisibility());
        assertTrue(texts(list.getChildAt(2)).contains("Cure slab 2"));

        // A read task message opens its task without a status change.
        click(row(list, "Cure slab 2"));
        Intent task = shadowOf(messages).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(501, task.getIntExtra("productId", 0));
        assertEquals("3", task.getStringExtra("category"));
        assertEquals(302, task.getIntExtra("projectId", 0));
        // The message was already read, so opening it must send no status PUT.
        assertNull(last(server, "PUT", "/factory_api/message/status"));
    }

    @Test
    public void openingAnUnreadMessageMarksItRead() throws Exception {
        loggedIn();
        // Takes a baseline after login, because the main screen may already have asked for counts.
        long counts = requests("GET", "/factory_api/message/app/count");
        MessageTypeActivity messages = open(MessageTypeActivity.class,
                new Intent(app, MessageTypeActivity.class).putExtra("type", 1));
        RecyclerView list = messages.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("Pour slab 3"));
        View unread = row(list, "Pour slab 3");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.point).getVisibility());

        click(unread);
        Intent project = shadowOf(messages).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(301, project.getIntExtra("id", 0));
        // The unread dot hides as soon as the row is tapped, before the status PUT comes back.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.point).getVisibility());
        waitFor(() -> last(server, "PUT", "/factory_api/message/status") != null);
        // The status body holds only the message id, 11.
        assertEquals("{\"id\":11}", last(server, "PUT", "/factory_api/message/status").getBody());
        // "messageCount" makes the unread marks reload.
        waitFor(() -> requests("GET", "/factory_api/message/app/count") > counts);
    }

    @Test
    public void aMessageListWhoseViewIsRebuiltKeepsWorking() throws Exception {
        // Answers the query-style list call the fragment makes, whose path differs from the typed
        // one.
        server.put("GET", "/factory_api/message/app/list", MESSAGES);
        FragmentManager manager = loggedIn().getSupportFragmentManager();
        MessageFragment messages = new MessageFragment();
        manager.beginTransaction().add(R.id.container, messages).commitNow();
        waitFor(() -> texts(messages.getView()).contains("Pour slab 3"));
        // Detaching destroys the fragment's view while the fragment itself stays added.
        manager.beginTransaction().detach(messages).commitNow();
        // A message event while the view is gone still asks; its answer finds no view to fill.
        BusMessage message = new BusMessage();
        message.setKey("message");
        EventBus.getDefault().post(message);
        // Two calls means the first load plus the one the "message" event triggered while no view
        // existed.
        waitFor(() -> requests("GET", "/factory_api/message/app/list?") == 2);
        // Gives that answer time to arrive, then runs it on the main looper against the missing
        // view; the test only needs this not to fail.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        manager.beginTransaction().attach(messages).commitNow();
        // Reattaching rebuilds the view, which fires a third load and fills the list again.
        waitFor(() -> requests("GET", "/factory_api/message/app/list?") == 3 && texts(messages.getView()).contains("Pour slab 3"));
    }

    @Test
    public void aPushOpensTheMessageTypeWithOrWithoutItsType() throws Exception {
        loggedIn();
        // The push extra carries message_type "1", so the receiver starts the message-type screen
        // from the app context with that type.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"message_type\":\"1\"}"));
        MessageTypeActivity typed = open(MessageTypeActivity.class, shadowOf(app).getNextStartedActivity());
        waitFor(() -> texts(typed.getWindow().getDecorView()).contains("Pour slab 3"));

        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{}"));
        Intent untyped = shadowOf(app).getNextStartedActivity();
        // With no message_type in the extra, no type extra is set, and the screen then asks for
        // list 0.
        assertFalse(untyped.hasExtra("type"));
        open(MessageTypeActivity.class, untyped);
        waitFor(() -> last(server, "GET", "/factory_api/message/app/list/0") != null);
    }

    @Test
    public void theHazardListShowsPagesReloadsAndARowOpensItsDetail() throws Exception {
        HiddenTroubleListActivity list = hazards();
        // Each row prefixes the handler's name with the fixed label shown.
        assertTrue(texts(list.findViewById(R.id.recycler)).contains("处理人：Test Worker"));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Calls the load-more callback directly with the refresh layout, as a swipe would.
        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertTrue(last(server, "GET", "/factory_api/hidden_trouble/list").getPath().contains("pageNum=2"));
        // Posting the plain string "trouble" on the event bus reloads from page 1 and replaces the
        // list, so its count drops back from 2 to 1.
        EventBus.getDefault().post("trouble");
        waitFor(() -> last(server, "GET", "/factory_api/hidden_trouble/list").getPath().contains("pageNum=1"));
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);

        click(row(recycler, "Blocked exit"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        TroubleDetailActivity shown = open(TroubleDetailActivity.class, detail);
        waitFor(() -> texts(shown.getWindow().getDecorView()).contains("Hall 2"));
    }

    @Test
    public void aReportIsSentWithEveryFieldAndAnEmptyFieldIsRefused() throws Exception {
        HiddenTroubleListActivity list = hazards();
        click(list.findViewById(R.id.report));
        ReportTroubleActivity report = open(ReportTroubleActivity.class, shadowOf(list).getNextStartedActivity());
        // Committing with an empty description shows a toast and sends no POST.
        click(report.findViewById(R.id.commit));
        assertEquals("请填写隐患描述", ShadowToast.getTextOfLatestToast());
        assertNull(last(server, "POST", "/factory_api/hidden_trouble"));

        ((EditText) report.findViewById(R.id.remark)).setText("Blocked exit");
        takePhoto(report, report.findViewById(R.id.recycler));
        ((EditText) report.findViewById(R.id.place)).setText("Hall 2");
        // Each popup pick takes row 0: type value 2, then employee 21. The high button yields
        // level 3.
        click(report.findViewById(R.id.type_layout));
        pickInPopup();
        click(report.findViewById(R.id.high));
        click(report.findViewById(R.id.manager_layout));
        pickInPopup();
        // The time picker's default lands on today, which is why the expected date is
        // LocalDate.now().
        click(report.findViewById(R.id.select_time));
        ((EditText) report.findViewById(R.id.measure)).setText("Clear the exit");
        click(report.findViewById(R.id.commit));

        // Screens that earlier tests left open may start others too: skip to the detail.
        waitFor(() -> {
            Intent next = shadowOf(report).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(TroubleDetailActivity.class.getName())) {
                shadowOf(report).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The POST body carries every form field, plus a fileList with one entry for the one photo
        // taken.
        assertEquals("{\"date\":\"" + LocalDate.now() + "\",\"employeeId\":21,\"level\":3,\"measures\":\"Clear the exit\","
                        + "\"place\":\"Hall 2\",\"remark\":\"Blocked exit\",\"type\":2,\"fileList\":[1]}",
                last(server, "POST", "/factory_api/hidden_trouble").getBody());
        // The detail screen opens on the id the POST returned, and the report screen closes.
        assertEquals(77, shadowOf(report).getNextStartedActivity().getIntExtra("id", 0));
        assertTrue(report.isFinishing());
    }

    @Test
    public void aDetailsUpdateAndHandOverReachTheServer() throws Exception {
        HiddenTroubleListActivity list = hazards();
        click(row(list.findViewById(R.id.recycler), "Blocked exit"));
        TroubleDetailActivity detail = open(TroubleDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The complete control shows only after the info answer, with its flags set, has been
        // applied.
        waitFor(() -> detail.findViewById(R.id.complete_change).getVisibility() == View.VISIBLE);

        click(detail.findViewById(R.id.change));
        pickInPopup();
        waitFor(() -> last(server, "PUT", "/factory_api/hidden_trouble") != null);
        // Handing over sends only the picked employee and the hazard id.
        assertEquals("{\"employeeId\":21,\"id\":5}", last(server, "PUT", "/factory_api/hidden_trouble").getBody());

        click(detail.findViewById(R.id.complete_change));
        // Completing opens a second TroubleDetailActivity, on which the measure, photo and date
        // are filled in.
        TroubleDetailActivity complete = open(TroubleDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) complete.findViewById(R.id.measure_edit)).setText("Exit cleared");
        addPhoto(complete, complete.findViewById(R.id.recycler));
        click(complete.findViewById(R.id.select_time));
        click(complete.findViewById(R.id.commit));
        waitFor(complete::isFinishing);
        // The completion PUT replaces the earlier hand-over PUT as the last PUT, and carries the
        // date, id, measures and the one photo.
        assertEquals("{\"date\":\"" + LocalDate.now() + "\",\"id\":5,\"measures\":\"Exit cleared\",\"fileList\":[1]}",
                last(server, "PUT", "/factory_api/hidden_trouble").getBody());
    }
}
