/*
 * Drives the worker-management screens end to end on Robolectric against the local test server,
 * with a saved login. Each test reaches the list through the main activity's mine tab. It then
 * builds each next activity by hand from the intent the previous one recorded, because Robolectric
 * records started activities without launching them. Clicks and waits idle the main looper so
 * server replies reach the views. Assertions read the shown texts and the last request the server
 * recorded for a method and path.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import static com.quabeNor.zhuxinIntelligence.TestServer.last;
import static com.quabeNor.zhuxinIntelligence.TestServer.texts;
import static com.quabeNor.zhuxinIntelligence.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.TestServer;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ManageWorkerFlowTest {

    /**
     * A fresh server for each test, started in setUp and shut down in tearDown.
     */
    private FactoryServer server;
    /**
     * Kept so tearDown can destroy the list activity; the other activities each test builds are
     * left as they are.
     */
    private ActivityController<ManageActivity> manageController;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Stored before any activity is built, so the main activity starts with a saved login.
        FactoryUtil.saveUserMessage(RuntimeEnvironment.getApplication(), "token-login-13800000000", null);
    }

    @After
    public void tearDown() throws Exception {
        // ManageActivity stays on EventBus until it is destroyed.
        if (manageController != null) {
            // Still null when a test failed before the list activity was built.
            manageController.destroy();
        }
        server.shutdown();
        // Clears Glide's singleton so the next test builds a fresh one.
        Glide.tearDown();
    }

    /** The mine tab's "manage workers" card (shown for roles 3 and 2) opens the list. */
    private ManageActivity openManage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_person));
        // Waits until the card is actually shown rather than clicking right after the tab switch.
        waitFor(() -> main.findViewById(R.id.manage_worker).isShown());
        click(main.findViewById(R.id.manage_worker));
        // getNextStartedActivity removes the recorded intent it returns, so each call sees the
        // next one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), intent.getComponent().getClassName());
        manageController = Robolectric.buildActivity(ManageActivity.class, intent).setup();
        ManageActivity manage = manageController.get();
        // Waiting for a worker name means the server's list reply has been bound to the rows.
        waitFor(() -> texts(manage.findViewById(R.id.recycler)).contains("ZhangMin"));
        return manage;
    }

    private static void click(View view) {
        // Idling after the click runs posted work, so the test sees its effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is exactly this. */
    private static View find(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches plain text.
        // The search is depth-first and returns the first match.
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

    private static CreateEmployeeActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateEmployeeActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so its extras reach the editor as they would on a
        // device.
        return Robolectric.buildActivity(CreateEmployeeActivity.class, intent).setup().get();
    }

    @Test
    public void theListShowsItsGroupsAndCounts() throws Exception {
        ManageActivity manage = openManage();
        String shown = texts(manage.findViewById(R.id.recycler));
        // The list flattens into group name, count, sub item, count, the "添加" label, then each
        // worker's name and phone, in the order the server sent.
        assertTrue(shown, shown.startsWith("Formwork\n2\nMould setting\n2\n添加\nLiWei\n13900000001\nChenJie\n"));
        assertTrue(shown, shown.contains("Pouring\n1\nVibrating\n1\n添加\nZhangMin\n"));
    }

    @Test
    public void aSearchFindsAWorkerAndOpensItForEditing() throws Exception {
        ManageActivity manage = openManage();
        click(manage.findViewById(R.id.search));
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(SearchWorkerActivity.class.getName(), intent.getComponent().getClassName());
        SearchWorkerActivity search = Robolectric.buildActivity(SearchWorkerActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.search);
        field.setText("Zhang");
        // Starts the search the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search.findViewById(R.id.recycler)).contains("ZhangMin\n13900000003"));
        // The typed text must end up as the name query parameter of the last list request.
        assertTrue(last(server, "GET", "/factory_api/manage_employee/app?").getPath().endsWith("name=Zhang"));

        // The row is the parent of the name TextView; tapping it opens the editor and finishes the
        // search screen.
        click((View) find(search.findViewById(R.id.recycler), "ZhangMin").getParent());
        CreateEmployeeActivity edit = next(search);
        assertTrue(search.isFinishing());
        // The editor's title, phone and sub item are filled in from the picked worker.
        assertEquals("编辑执行人", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        assertEquals("13900000003", ((EditText) edit.findViewById(R.id.phone_edit)).getText().toString());
        assertEquals("Vibrating", ((TextView) edit.findViewById(R.id.itemName)).getText().toString());
    }

    @Test
    public void aNewWorkerWithPickedItemsIsPostedAndTheListReloads() throws Exception {
        ManageActivity manage = openManage();
        click(manage.findViewById(R.id.add));
        CreateEmployeeActivity create = next(manage);
        // Opened from the add button, the editor already has a sub item chosen.
        assertEquals("Mould setting", ((TextView) create.findViewById(R.id.itemName)).getText().toString());

        click(create.findViewById(R.id.name_layout));
        // The picker is started for a result; its intent is later paired with the picker's result
        // intent.
        ShadowActivity.IntentForResult forResult = shadowOf(create).getNextStartedActivityForResult();
        SelectItemActivity select = Robolectric.buildActivity(SelectItemActivity.class, forResult.intent).setup().get();
        waitFor(() -> texts(select.findViewById(R.id.recycler)).contains("Mould removal"));
        // The sub item passed in is shown picked; pick one more.
        assertEquals(View.VISIBLE, ((View) find(select.findViewById(R.id.recycler), "Mould setting").getParent())
                .findViewById(R.id.select).getVisibility());
        click((View) find(select.findViewById(R.id.recycler), "Mould removal").getParent());
        click(select.findViewById(R.id.bt));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Hands the picker's result to the editor, since Robolectric does not route activity
        // results on its own.
        shadowOf(create).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // With more than one sub item picked, the label shows "已选多个" instead of a name.
        assertEquals("已选多个", ((TextView) create.findViewById(R.id.itemName)).getText().toString());

        // Replaces the list reply before saving, so the reload after the post returns the new
        // worker and the final wait can tell the list was fetched again.
        server.put("GET", "/factory_api/manage_employee/app/manage_list",
                "[{\"itemName\":\"Formwork\",\"count\":1,\"itemId\":1,\"subList\":[{\"subItemName\":\"Mould removal\",\"count\":1,"
                        + "\"subItemId\":12,\"employeeList\":[{\"id\":104,\"itemId\":1,\"name\":\"WangFang\",\"phone\":\"13900000009\"}]}]}]");
        ((EditText) create.findViewById(R.id.name_edit)).setText("WangFang");
        // A phone number of more than 11 digits is cut to 11.
        ((EditText) create.findViewById(R.id.phone_edit)).setText("139000000091234");
        click(create.findViewById(R.id.commit));
        // The editor finishes once the save reply arrives.
        waitFor(create::isFinishing);
        String body = last(server, "POST", "/factory_api/manage_employee/app/save_list").getBody();
        // The body shows the phone cut to 11 digits and both picked sub items, 11 and 12, under
        // item 1.
        assertTrue(body, body.contains("\"name\":\"WangFang\",\"phone\":\"13900000009\",\"itemIds\":[{\"itemId\":1,\"subItemIds\":[11,12]}]"));
        // Passes only after the list activity has reloaded and shown the replaced reply.
        waitFor(() -> texts(manage.findViewById(R.id.recycler)).contains("Mould removal\n1\n添加\nWangFang"));
    }

    @Test
    public void anEditIsPut() throws Exception {
        ManageActivity manage = openManage();
        // Tapping an existing worker's row opens the same editor in edit mode.
        click((View) find(manage.findViewById(R.id.recycler), "LiWei").getParent());
        CreateEmployeeActivity edit = next(manage);
        ((EditText) edit.findViewById(R.id.phone_edit)).setText("13900000011");
        click(edit.findViewById(R.id.commit));
        waitFor(edit::isFinishing);
        // An existing worker is sent with PUT and carries its id, 101, while the new-worker test
        // above uses POST with no id.
        String body = last(server, "PUT", "/factory_api/manage_employee/app/save_list").getBody();
        assertTrue(body, body.contains("\"id\":101,\"name\":\"LiWei\",\"phone\":\"13900000011\",\"itemIds\":[{\"itemId\":1,\"subItemIds\":[11]}]"));
    }
}
