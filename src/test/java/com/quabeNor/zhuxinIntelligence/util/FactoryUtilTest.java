package com.quabeNor.zhuxinIntelligence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.ConfirmCompleteActivity;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.MyPhoto;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FactoryUtilTest {

    private ConfirmCompleteActivity activity;
    private TaskChildDialog taskChildDialog;
    private RemindDialog remindDialog;

    /**
     * The scan flow's dialogs, built the way ConfirmCompleteActivity builds its own.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfirmCompleteActivity.class).setup().get();
        // The scan click is expected to start the scanner at once, so the camera permission is
        // granted first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        taskChildDialog = new TaskChildDialog(activity, R.style.remind_dialog);
        remindDialog = new RemindDialog(activity, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);
    }

    /**
     * This builds one task per category, named "t" plus the category. For example, code("QR3", 2,
     * 3) has a single task "t3".
     */
    private static QrCode code(String qrCode, int emptyPage, int... categories) {
        QrCode code = new QrCode();
        code.setQrCode(qrCode);
        code.setEmptyPage(emptyPage);
        List<TaskItem> tasks = new ArrayList<>();
        for (int category : categories) {
            TaskItem task = new TaskItem();
            task.setCategory(category);
            task.setName("t" + category);
            tasks.add(task);
        }
        code.setTasks(tasks);
        return code;
    }

    /**
     * Goes the way ConfirmCompleteActivity does: its scan button opens the scanner for request 1,
     * scannerResult reads the code, and the looked-up QrCode goes to scanningResult with finish set.
     * (The lookup itself is left out: the scan flow tests take it.)
     */
    @Test
    public void scanRouting() {
        activity.findViewById(R.id.bt).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(1, scanner.requestCode);
        // Cleared so the null check at the end sees only what scanningResult starts.
        shadowOf(activity).clearNextStartedActivities();
        // The scanned text is a URL, and its last path segment, QR1, is the code.
        assertEquals("QR1", FactoryUtil.scannerResult(new Intent().putExtra(Intents.Scan.RESULT, "http://qr.example/p/QR1"), activity));

        // A used-up code: the reminder shows the server's reason.
        QrCode used = code("QR3", 2, 3);
        // The reminder must show this text, and no activity may start.
        used.setEmptyPageStr("产品已入库");
        FactoryUtil.scanningResult(activity, used, taskChildDialog, remindDialog, true);
        // The dialog passed in is the one shown, and no new dialog is built.
        assertSame(remindDialog, ShadowDialog.getLatestDialog());
        assertTrue(remindDialog.isShowing());
        assertEquals("产品已入库", ((TextView) remindDialog.findViewById(R.id.dialog_content)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void envelopeCheckShowsTheMessageOfAFailureStatus() {
        BaseApiResult<List<MyPhoto>> failed = FactoryUtil.getInstance().fromJson(
                "{\"status_code\":500,\"message\":\"上传失败\",\"data\":null}",
                new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                }.getType());
        FactoryUtil.checkStatus_code(failed, activity);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

        // Reset so the count below covers only the next two calls.
        ShadowToast.reset();
        BaseApiResult<List<MyPhoto>> ok = FactoryUtil.getInstance().fromJson(
                "{\"status_code\":200,\"message\":\"ok\",\"data\":[]}",
                new TypeToken<BaseApiResult<List<MyPhoto>>>() {
                }.getType());
        FactoryUtil.checkStatus_code(ok, activity);
        // A null result shows no toast.
        FactoryUtil.checkStatus_code(null, activity);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field. Calendar months start at 0, hence
        // month - 1.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void timeFormatsAndRanges() {
        long time = millis(2019, 8, 5, 9, 7, 3);
        assertEquals("2019/08/05  09:07:03", FactoryUtil.formatTime(time, "yyyy/MM/dd  HH:mm:ss"));
        assertEquals("2019年08月", FactoryUtil.formatTime(time, "yyyy年MM月"));

        // Within one year the end drops its year, as in 2019/08/05-09/30. Across years both ends
        // are written in full.
        assertEquals("2019/08/05-09/30", FactoryUtil.matchTime(time, millis(2019, 9, 30, 0, 0, 0)));
        assertEquals("2019/12/01-2020/01/31", FactoryUtil.matchTime(millis(2019, 12, 1, 0, 0, 0), millis(2020, 1, 31, 0, 0, 0)));

        long now = System.currentTimeMillis();
        // The extra second keeps each time clear of a minute or hour boundary, so 5 min 1 s gives
        // 5分钟前.
        assertEquals("刚刚", FactoryUtil.FormatDifferentTime(now - 10 * 1000L));
        assertEquals("5分钟前", FactoryUtil.FormatDifferentTime(now - 5 * 60 * 1000L - 1000L));
        assertEquals("3小时前", FactoryUtil.FormatDifferentTime(now - 3 * 3600 * 1000L - 1000L));
        // An older time shows as its date, in yyyy-MM-dd form.
        assertEquals("2019-08-05", FactoryUtil.FormatDifferentTime(time));
    }

    @Test
    public void mobileNumberRule() {
        // A valid number has eleven digits starting with 1. A second digit of 2, ten or twelve
        // digits, a letter, or an empty string all fail.
        for (String good : Arrays.asList("13812345678", "19900000000")) {
            assertTrue(good, FactoryUtil.isMobileNO(good));
        }
        for (String bad : Arrays.asList("12812345678", "1381234567", "138123456789", "1381234567a", "")) {
            assertFalse(bad, FactoryUtil.isMobileNO(bad));
        }
    }
}
