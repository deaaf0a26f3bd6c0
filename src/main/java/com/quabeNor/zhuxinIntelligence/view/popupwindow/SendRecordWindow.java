/*
 * Shows a sheet listing the shipment records for a QR code, fetched from the server. The
 * constructor builds the window with an adapter over an empty list, so it can be shown before data
 * arrives. Each setQrCode call issues a GET for that code and, on success, replaces the adapter's
 * rows; errors go to FactoryUtil.throwException. showPop dims the activity window and shows the
 * sheet, and the dismiss listener set in init undoes the dim.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.SendRecordAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.Record;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SendRecordWindow extends PopupWindow {
    private Activity context;
    /**
     * Starts empty so the adapter has a list at creation; results from request go to the adapter
     * directly, not into this field.
     */
    private List<Record> recordList = new ArrayList<>();
    private RecyclerView record_recycler;
    private SendRecordAdapter sendRecordAdapter;

    public SendRecordWindow(Context context) {
        super(context);
        this.context = (Activity) context;
        init();
    }

    /**
     * The code is not stored; every call starts a fresh request, and the rows change only when a
     * response succeeds.
     */
    public void setQrCode(String qrCode) {
        request(qrCode);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.send_record_window, null);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(context).x);
        // Height is 0.618 of the screen height, truncated; a 1920-pixel screen gives 1186.
        setHeight((int) (DensityUtil.getScreenSize(context).y * 0.618));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showDialog);

        record_recycler = view.findViewById(R.id.record_recycler);
        record_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        record_recycler.setAdapter(sendRecordAdapter = new SendRecordAdapter(context, recordList));

        //设置蒙板
        setOnDismissListener(() -> setAlpha(1.0f));

        // The close view only dismisses, which also triggers the opacity reset in the dismiss
        // listener.
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    private void request(String qrCode) {
        // The code is appended to the path as given, so ABC123 requests
        // /factory_api/ship/log/ABC123.
        HttpManager.get("/factory_api/ship/log/"+qrCode)
                .execute(new SimpleCallBack<List<Record>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(context, e);
                    }

                    @Override
                    public void onSuccess(List<Record> records) {
                        // A null or empty result shows no records, so another code's records don't stay.
                        sendRecordAdapter.setRecordList(records != null ? records : new ArrayList<>());
                    }
                });
    }

    public void showPop(View anchor, int gravity, int x, int y) {
        // The activity fades to 40 percent opacity before the sheet appears; the keyboard is then
        // hidden using the anchor's window token.
        setAlpha(0.4f);
        showAtLocation(anchor, gravity, x, y);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Only exactly 1 clears the dim flag; any other value adds it before setAttributes applies
        // the alpha.
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(layoutParams);
    }

}
