package com.quabeNor.zhuxinIntelligence.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import cn.hutool.core.collection.CollUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.quabeNor.zhuxinIntelligence.activity.EmptyActivity;
import com.quabeNor.zhuxinIntelligence.activity.ScanChildTaskActivity;
import com.quabeNor.zhuxinIntelligence.activity.ScanTaskActivity;
import com.quabeNor.zhuxinIntelligence.activity.ScanTaskPublicActivity;
import com.quabeNor.zhuxinIntelligence.activity.SendScanTaskActivity;
import com.quabeNor.zhuxinIntelligence.entity.BaseApiResult;
import com.quabeNor.zhuxinIntelligence.entity.NullStringToEmptyAdapterFactory;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.ScanMessage;
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.entity.User;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.exception.ApiException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: toasts and request errors, time and money texts, coloured text, the
 * app's Gson, the stored user, token and server address, and the QR scan flow.
 */
public final class FactoryUtil {

    /**
     * The user, token and server address live in this SharedPreferences file.
     */
    private static final String PREFS = "user_message";
    /**
     * clearUserMessage removes the token and the user, but the server address survives a logout.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_URL = "base_url";

    /**
     * Shown whenever a code holds no task for this user.
     */
    private static final String NOT_MINE = "该产品不属于我的任务，\n不可操作";

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more. Spaces or a country prefix fail the match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Built lazily; read it only through getInstance.
     */
    private static Gson gson;

    private FactoryUtil() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message of a failed request.
     */
    public static void throwException(Context context, ApiException e) {
        showToast(context, e.getMessage());
    }

    /**
     * Shows the envelope's message when its status_code is not a success. A null result is left
     * alone, and the caller goes on either way.
     */
    public static void checkStatus_code(BaseApiResult<?> result, Context context) {
        if (result != null && result.getStatus_code() != BaseApiResult.SUCCESS_CODE) {
            showToast(context, result.getMessage());
        }
    }

    /**
     * The app's Gson: a null JSON string reads as "".
     */
    public static synchronized Gson getInstance() {
        // Synchronized so that concurrent first calls still share a single instance.
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
        }
        return gson;
    }

    public static String formatTime(long millis, String pattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Time since the given moment: under a minute "刚刚", then minutes, then hours, and from a day
     * on the date.
     */
    public static String FormatDifferentTime(long millis) {
        // A moment in the future gives a negative diff, which reads as 刚刚.
        long diff = System.currentTimeMillis() - millis;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Counts are truncated: 59 minutes 59 seconds gives "59分钟前", and 90 minutes gives
            // "1小时前".
            return diff / minute + "分钟前";
        } else if (diff < 24 * hour) {
            return diff / hour + "小时前";
        }
        // Anything 24 hours or older shows the plain date.
        return formatTime(millis, "yyyy-MM-dd");
    }

    /**
     * A plan's date range; the end date drops the year when both dates fall in the same year,
     * e.g. "2019/08/01-09/30", else "2019/12/01-2020/01/31".
     */
    public static String matchTime(long start, long end) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(end);
        // The years are compared in the device's time zone, so a range near New Year can fall
        // either way.
        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            return formatTime(start, "yyyy/MM/dd") + "-" + formatTime(end, "MM/dd");
        }
        return formatTime(start, "yyyy/MM/dd") + "-" + formatTime(end, "yyyy/MM/dd");
    }

    public static boolean isNotStrEmpty(String s) {
        // A string of only spaces counts as not empty.
        return s != null && s.length() > 0;
    }

    public static boolean isMobileNO(String mobile) {
        // null is not a mobile number.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static String formatMoney(double money) {
        // Always two decimals, rounded half-even: 0.125 gives "0.12". The decimal mark follows the
        // default locale.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * Colours the characters from start to end (exclusive).
     */
    public static CharSequence tvChangeColor(Context context, String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // start and end must lie within the text, or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Colours the last part that is followed by unit, e.g. the "3" of "Board/3件"; the unit stays
     * as it is.
     */
    public static CharSequence tvChangeColor(Context context, String text, int color, String part, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The last match wins: part "3" and unit "件" in "13件/3件" colour index 4. When there is no
        // match the text stays plain.
        int index = text.lastIndexOf(part + unit);
        if (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Colours each listed part, looking for each one after the previous match, so equal values
     * colour their own places in order.
     */
    public static CharSequence tvChangeColor(Context context, String text, int color, List<String> parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        for (String part : parts) {
            // A part that is not found is skipped and leaves from where it was. Parts ["2","2"] in
            // "2 of 2" colour indices 0 and 5.
            int index = text.indexOf(part, from);
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = index + part.length();
            }
        }
        return builder;
    }

    /**
     * Stores the token, and the user unless it is null (then the stored user is kept).
     */
    public static void saveUserMessage(Context context, String token, User user) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null token removes the stored one, which getToken then reads as logged out.
        editor.putString(KEY_TOKEN, token);
        if (user != null) {
            // Stored through the app's Gson, so reading it back uses the same null-string rule.
            editor.putString(KEY_USER, getInstance().toJson(user));
        }
        // apply writes to disk in the background, but the getters here already see the new values.
        editor.apply();
    }

    /**
     * The stored user, or null when none is stored.
     */
    public static User getUserMessage(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return getInstance().fromJson(json, User.class);
    }

    /**
     * Forgets the token and the user; the server address stays.
     */
    public static void clearUserMessage(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
    }

    public static void saveUserUrl(Context context, String url) {
        prefs(context).edit().putString(KEY_URL, url).apply();
    }

    /**
     * The saved server address, or the factory's own when none is saved.
     */
    public static String getUserUrl(Context context) {
        // A server address that was never saved falls back to PrimaryUrl.PRIMARY_URL.
        return prefs(context).getString(KEY_URL, PrimaryUrl.PRIMARY_URL);
    }

    /**
     * The token of the last login or factory switch, or null when logged out.
     */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    private static SharedPreferences prefs(Context context) {
        // Every helper here reads and writes this same private file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Asks for the camera, then opens the QR scanner; its answer comes to the activity's
     * onActivityResult with this request code.
     */
    public static void startScanner(RxPermissions rxPermissions, Activity activity, int requestCode) {
        // Asynchronous: the scanner starts only once the user answers the prompt, and a refusal
        // only shows a toast.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                Intent intent = new IntentIntegrator(activity).createScanIntent();
                activity.startActivityForResult(intent, requestCode);
            } else {
                showToast(activity, "请打开相机权限");
            }
        });
    }

    /**
     * The code read by the scanner, or null when nothing was read. A QR that holds a link gives
     * the part after its last "/".
     */
    public static String scannerResult(Intent data, Activity activity) {
        // A cancelled scan can return no Intent at all.
        String text = data == null ? null : data.getStringExtra(Intents.Scan.RESULT);
        if (!isNotStrEmpty(text)) {
            showToast(activity, "未识别到二维码");
            return null;
        }
        // Only the part after the last "/" is kept: "a/b/AB12" gives "AB12".
        if (text.contains("/")) {
            text = text.substring(text.lastIndexOf('/') + 1);
        }
        // A code that ends in "/" leaves nothing and gives null, without the toast.
        return isNotStrEmpty(text) ? text : null;
    }

    /**
     * A code whose emptyPage is not 0 cannot be used: the dialog tells why.
     */
    public static void invalid(Activity activity, RemindDialog remindDialog, QrCode qrCode) {
        remindDialog.show();
        // Falls back to a fixed text when the code gives no reason.
        remindDialog.setContent(isNotStrEmpty(qrCode.getEmptyPageStr()) ? qrCode.getEmptyPageStr() : "二维码已失效");
    }

    /**
     * Routes a fresh scan: an unusable code shows why; a visitor sees the product; a code with no
     * task of mine shows the reminder; a single task (or single subline) opens its screen, and
     * finish closes the caller then; several open the task dialog, whose choice the caller's
     * onChildClick handles.
     */
    public static void scanningResult(Activity activity, QrCode qrCode, TaskChildDialog taskChildDialog, RemindDialog remindDialog, boolean finish) {
        // Checked first, so an unusable code never opens a task, even when it has tasks.
        if (qrCode.getEmptyPage() != 0) {
            invalid(activity, remindDialog, qrCode);
        } else if (CollUtil.isEmpty(qrCode.getTasks())) {
            // A visitor reaches the product only when the code has no tasks for them.
            if (qrCode.isVisitor()) {
                Intent intent = new Intent(activity, ScanTaskPublicActivity.class);
                intent.putExtra("qrcode", qrCode);
                activity.startActivity(intent);
                if (finish) {
                    activity.finish();
                }
            } else {
                notMine(remindDialog);
            }
        } else {
            // Rows are counted, not tasks: one task with two sublines still opens the dialog.
            List<TaskChild> children = taskChildren(qrCode.getTasks());
            if (children.size() == 1) {
                openTask(activity, qrCode, children.get(0));
                if (finish) {
                    activity.finish();
                }
            } else {
                // The caller stays open beneath the dialog, so finish does not apply here.
                taskChildDialog.setData(qrCode.getTasks());
                taskChildDialog.show();
            }
        }
    }

    /**
     * Continues on the same code after a fresh lookup: the given subline task (or, without one,
     * the task at the caller's "position") opens its screen and the caller closes; when the task
     * is no longer mine the reminder shows. A code that cannot go through the step asked for opens
     * EmptyActivity, which tells why from the code's stage (emptyPage) and that step.
     */
    public static void produceResult(Activity activity, QrCode qrCode, RemindDialog remindDialog, TaskChild taskChild) {
        if (qrCode.getEmptyPage() != 0) {
            ScanMessage scanMessage = new ScanMessage();
            scanMessage.setQrcodeNo(qrCode.getQrCode());
            scanMessage.setEmptyPage(qrCode.getEmptyPage());
            Intent intent = new Intent(activity, EmptyActivity.class);
            intent.putExtra("scanMessage", scanMessage);
            // The step is read from the caller's own Intent, not from the fresh code.
            intent.putExtra("type", requestedStep(activity, taskChild));
            activity.startActivity(intent);
            // The caller closes on both the EmptyActivity path and the open-task path; it stays
            // open only when the reminder shows.
            activity.finish();
        } else if (CollUtil.isEmpty(qrCode.getTasks())
                || (taskChild != null && taskChild.getParentPosition() >= qrCode.getTasks().size())) {
            // A subline whose parent index lies beyond the fresh task list counts as not mine.
            notMine(remindDialog);
        } else {
            // With no subline task, "position" defaults to 0, the first task.
            openTask(activity, qrCode, taskChild != null ? taskChild : taskAt(qrCode.getTasks(), activity.getIntent().getIntExtra("position", 0)));
            activity.finish();
        }
    }

    /**
     * The dialog's first row for the task at this position, or the code's first row when it has
     * no task there.
     */
    private static TaskChild taskAt(List<TaskItem> tasks, int position) {
        // Never empty here: it is called only with a non-empty task list, and every task yields at
        // least one row.
        List<TaskChild> children = taskChildren(tasks);
        for (TaskChild child : children) {
            if (child.getParentPosition() == position) {
                return child;
            }
        }
        // A position beyond the tasks falls back to the very first row.
        return children.get(0);
    }

    /**
     * EmptyActivity's type for the step the caller continues with, read off the task that the
     * caller shows (its "qrcode" at "position", or at the subline task's parent): finishing
     * production (3) is 2, the QA check (2) is 4, storage (8) is 6 and shipping (9) is 8; 0 shows
     * EmptyActivity's default text.
     */
    private static int requestedStep(Activity activity, TaskChild taskChild) {
        QrCode shown = (QrCode) activity.getIntent().getSerializableExtra("qrcode");
        int position = taskChild != null ? taskChild.getParentPosition() : activity.getIntent().getIntExtra("position", 0);
        // A missing code, an empty list or a position out of range shows the default text.
        if (shown == null || CollUtil.isEmpty(shown.getTasks()) || position >= shown.getTasks().size()) {
            return 0;
        }
        switch (shown.getTasks().get(position).getCategory()) {
            case 3:
                return 2;
            case 2:
                return 4;
            case 8:
                return 6;
            case 9:
                return 8;
            default:
                return 0;
        }
    }

    private static void notMine(RemindDialog remindDialog) {
        remindDialog.show();
        remindDialog.setContent(NOT_MINE);
    }

    /**
     * The rows TaskChildDialog shows for these tasks: one per subline employee, or one for a task
     * without them.
     */
    private static List<TaskChild> taskChildren(List<TaskItem> tasks) {
        List<TaskChild> children = new ArrayList<>();
        // i becomes the row's parent position and j its child position, so openTask can find the
        // task again.
        for (int i = 0; i < tasks.size(); i++) {
            List<StageEmployee> sublines = tasks.get(i).getSublineEmployees();
            if (CollUtil.isNotEmpty(sublines)) {
                for (int j = 0; j < sublines.size(); j++) {
                    TaskChild child = new TaskChild();
                    child.setName(sublines.get(j).getSubWorkItemName());
                    child.setParentPosition(i);
                    child.setChildPosition(j);
                    child.setChild(true);
                    children.add(child);
                }
            } else {
                TaskChild child = new TaskChild();
                child.setName(tasks.get(i).getName());
                child.setParentPosition(i);
                child.setChild(false);
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Subline and production (category 3) tasks open ScanChildTaskActivity, shipment (category 9)
     * tasks SendScanTaskActivity, and the others ScanTaskActivity.
     */
    private static void openTask(Activity activity, QrCode qrCode, TaskChild taskChild) {
        int category = qrCode.getTasks().get(taskChild.getParentPosition()).getCategory();
        Intent intent;
        // isChild is checked first, so a subline of a shipment task still opens
        // ScanChildTaskActivity.
        if (taskChild.isChild() || category == 3) {
            intent = new Intent(activity, ScanChildTaskActivity.class);
            intent.putExtra("qrcode", qrCode);
            intent.putExtra("taskChild", taskChild);
        } else if (category == 9) {
            intent = new Intent(activity, SendScanTaskActivity.class);
            intent.putExtra("qrcode", qrCode);
        } else {
            intent = new Intent(activity, ScanTaskActivity.class);
            intent.putExtra("qrcode", qrCode);
            // Only ScanTaskActivity gets "position"; the shipment screen gets the code alone.
            intent.putExtra("position", taskChild.getParentPosition());
        }
        activity.startActivity(intent);
    }
}
