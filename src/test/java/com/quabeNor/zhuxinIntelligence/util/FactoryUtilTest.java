package com.quabeNor.zhuxinIntelligence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.Intents;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ConfirmCompleteActivity;
import com.quabeNor.zhuxinIntelligence.activity.ScanChildTaskActivity;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.zhouyou.http.EasyHttp;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FactoryUtilTest {

    private final FactoryServer server = new FactoryServer();
    private ConfirmCompleteActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        EasyHttp.getInstance().setBaseUrl(server.getBaseUrl());
        activity = Robolectric.buildActivity(ConfirmCompleteActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The server's answer to a scan of this code: the given tasks, by category.
     */
    private void serve(String code, int emptyPage, String emptyPageStr, int... categories) {
        StringBuilder tasks = new StringBuilder();
        for (int category : categories) {
            tasks.append(tasks.length() == 0 ? "" : ",").append("{\"category\":").append(category).append(",\"name\":\"t").append(category).append("\"}");
        }
        server.put("GET", "/factory_api/flow/app/scan/" + code, "{\"qrCode\":\"" + code + "\",\"emptyPage\":" + emptyPage
                + ",\"emptyPageStr\":\"" + emptyPageStr + "\",\"tasks\":[" + tasks + "]}");
    }

    /**
     * Taps the activity's scan button and hands it what the scanner read.
     */
    private void scan(String text) {
        activity.findViewById(R.id.bt).performClick();
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void scanRouting() throws Exception {
        // Several tasks: the task dialog lists them and nothing starts.
        serve("QR2", 0, "", 3, 2);
        scan("QR2");
        await(() -> ShadowDialog.getLatestDialog() instanceof TaskChildDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A used-up code: the reminder shows the server's reason.
        serve("QR3", 2, "产品已入库", 3);
        scan("QR3");
        await(() -> ShadowDialog.getLatestDialog() instanceof RemindDialog);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        assertEquals("产品已入库", ((TextView) remind.findViewById(R.id.dialog_content)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One production task, from a QR that holds a link: its scan screen opens with the code and
        // the task, and this screen closes.
        serve("QR1", 0, "", 3);
        scan("http://qr.example/p/QR1");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanChildTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("QR1", ((QrCode) started.getSerializableExtra("qrcode")).getQrCode());
        TaskChild taskChild = (TaskChild) started.getSerializableExtra("taskChild");
        assertEquals(0, taskChild.getParentPosition());
        assertFalse(taskChild.isChild());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void envelopeCheckShowsTheMessageOfAFailureStatus() {
        BaseApiResult<List<MyPhoto>> failed = FactoryUtil.getInstance().fromJson(
                "{\"status_code\":500,\"message\":\"上传失败\",\"data\":null}",
                new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                }.getType());
        FactoryUtil.checkStatus_code(failed, activity);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        BaseApiResult<List<MyPhoto>> ok = FactoryUtil.getInstance().fromJson(
                "{\"status_code\":200,\"message\":\"ok\",\"data\":[]}",
                new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                }.getType());
        FactoryUtil.checkStatus_code(ok, activity);
        FactoryUtil.checkStatus_code(null, activity);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void timeFormatsAndRanges() {
        long time = millis(2019, 8, 5, 9, 7, 3);
        assertEquals("2019/08/05  09:07:03", FactoryUtil.formatTime(time, "yyyy/MM/dd  HH:mm:ss"));
        assertEquals("2019年08月", FactoryUtil.formatTime(time, "yyyy年MM月"));

        assertEquals("2019/08/05-09/30", FactoryUtil.matchTime(time, millis(2019, 9, 30, 0, 0, 0)));
        assertEquals("2019/12/01-2020/01/31", FactoryUtil.matchTime(millis(2019, 12, 1, 0, 0, 0), millis(2020, 1, 31, 0, 0, 0)));

        long now = System.currentTimeMillis();
        assertEquals("刚刚", FactoryUtil.FormatDifferentTime(now - 10 * 1000L));
        assertEquals("5分钟前", FactoryUtil.FormatDifferentTime(now - 5 * 60 * 1000L - 1000L));
        assertEquals("3小时前", FactoryUtil.FormatDifferentTime(now - 3 * 3600 * 1000L - 1000L));
        assertEquals("2019-08-05", FactoryUtil.FormatDifferentTime(time));
    }

    @Test
    public void mobileNumberRule() {
        for (String good : Arrays.asList("13812345678", "19900000000")) {
            assertTrue(good, FactoryUtil.isMobileNO(good));
        }
        for (String bad : Arrays.asList("12812345678", "1381234567", "138123456789", "1381234567a", "")) {
            assertFalse(bad, FactoryUtil.isMobileNO(bad));
        }
    }
}
