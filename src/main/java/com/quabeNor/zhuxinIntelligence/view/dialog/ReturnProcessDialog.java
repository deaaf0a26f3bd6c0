/*
 * Shows a centred dialog listing the rework steps of one task and reports the chosen step through
 * OnReworkClickListener when it closes. onCreate sizes the window, wires a ReturnAdapter to the
 * shared processList and fetches the steps for taskId over HTTP. When the list arrives, its first
 * entry is preselected. Tapping a row moves the selection there and dismisses the dialog. The
 * dismiss listener then passes the first selected step to the callback. Closing with the close
 * button reports the preselected or current choice the same way.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ReturnAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ReworkProcess;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ReturnProcessDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView process_recycler;
    private ImageView close;
    private Context context;
    /**
     * Shared by the adapter, the HTTP callback, the item click handler and the dismiss listener;
     * the select flag on each entry is what the dismiss listener reads.
     */
    private List<ReworkProcess> processList = new ArrayList<>();
    private ReturnAdapter returnAdapter;
    private String taskId;
    private OnReworkClickListener onReworkClickListener;

    public interface OnReworkClickListener {
        void onRework(ReworkProcess reworkProcess);
    }

    /**
     * Must be called before the dialog is first shown, because onCreate issues the request with
     * whatever taskId holds at that moment.
     */
    public void setData(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Must be set before the dialog can be dismissed, since the dismiss listener calls it without
     * a null check.
     */
    public void setOnReworkClickListener(OnReworkClickListener onReworkClickListener) {
        this.onReworkClickListener = onReworkClickListener;
    }

    public ReturnProcessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_process);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window is two thirds of the screen width and about half its height; on a 1080×1920
        // screen that is 719×983 pixels after the int cast truncates 719.28 and 983.04.
        layoutParams.width = (int) (DensityUtil.getScreenSize(context).x * 0.666);
        layoutParams.height = (int) (DensityUtil.getScreenSize(context).y * 0.512);
        window.setAttributes(layoutParams);
        close = findViewById(R.id.close);
        process_recycler = findViewById(R.id.process_recycler);
        process_recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        returnAdapter = new ReturnAdapter(context,processList);
        process_recycler.setAdapter(returnAdapter);
        returnAdapter.setOnItemClickListener(this);
        close.setOnClickListener(this);
        request();
        // Any dismissal goes through this listener: a row tap, the close button, or a cancel,
        // which setCancelable(true) allows.
        setOnDismissListener(new MyDismissListener());
    }

    private class MyDismissListener implements OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Stays null if the request has not returned yet or returned no steps, and the
            // callback then receives null.
            ReworkProcess dismissData = null;
            for (ReworkProcess reworkProcess : processList) {
                if (reworkProcess.isSelect()) {
                    dismissData = reworkProcess;
                    break;
                }
            }
            onReworkClickListener.onRework(dismissData);
        }
    }

    private void request() {
        HttpManager.get("/factory_api/flow/app/list/item?id="+taskId)
                .execute(new SimpleCallBack<List<ReworkProcess>>() {
                    @Override
                    public void onError(ApiException e) {
                        FactoryUtil.throwException(context,e);
                    }

                    @Override
                    public void onSuccess(List<ReworkProcess > data) {
                        // Appends rather than replaces, so the list keeps one copy of each step
                        // only while request runs once per dialog.
                        if (data != null) {
                            processList.addAll(data);
                            if (processList.size() > 0) {
                                // Preselecting the first step means a dismissal without a tap
                                // still reports a step, for example the first of three.
                                processList.get(0).setSelect(true);
                            }
                            returnAdapter.setReworkProcesses(processList);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Clears every flag first so exactly one step is selected; tapping position 2 leaves only
        // entry 2 selected before dismiss triggers the callback with it.
        for (ReworkProcess reworkProcess : processList) {
            reworkProcess.setSelect(false);
        }
        processList.get(position).setSelect(true);
        returnAdapter.setReworkProcesses(processList);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
