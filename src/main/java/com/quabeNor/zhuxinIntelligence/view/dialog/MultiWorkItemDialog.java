/*
 * Centered, non-cancelable dialog that lists several task names and reports the one the user taps
 * to a listener. The caller supplies the names through setTaskNameList, which may run before or
 * after onCreate. Before onCreate it only stores the list; after, it also refreshes the title
 * count and the adapter. onCreate binds the views, sizes the window and builds the adapter from
 * the stored list, so the list must be set before the dialog is first shown.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TaskNameAdapter;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class MultiWorkItemDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Activity context;
    private List<String> taskNameList;
    private TaskNameAdapter taskNameAdapter;
    private OnWorkItemSelectListener onWorkItemSelectListener;

    public MultiWorkItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is cast to Activity, so a non-Activity context fails here with a
        // ClassCastException.
        this.context = (Activity) context;
    }

    public void setOnWorkItemSelectListener(OnWorkItemSelectListener onWorkItemSelectListener) {
        this.onWorkItemSelectListener = onWorkItemSelectListener;
    }

    public void setTaskNameList(List<String> taskNameList) {
        this.taskNameList = taskNameList;
        if (dialogTitle != null) {
            dialogTitle.setText("你同时有" + taskNameList.size() + "个关于当前产品的任务");
        }
        if (taskNameAdapter != null) {
            taskNameAdapter.setStringList(taskNameList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail_dialog);
        ButterKnife.bind(this);
        // With cancel disabled, back presses and outside taps do nothing, so choosing an item is
        // the only way this dialog closes itself.
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 83% of screen width, truncated: 0.83 * 1080 = 896.4 gives 896. Height stays as
        // the theme sets it.
        layoutParams.width = (int) (0.83 * DensityUtil.getScreenSize(context).x);
        window.setAttributes(layoutParams);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        taskNameAdapter = new TaskNameAdapter(context, taskNameList);
        taskNameAdapter.setOnItemClickListener(this);
        recycler.setAdapter(taskNameAdapter);
        dialogTitle.setText("你同时有" + taskNameList.size() + "个关于当前产品的任务");
    }

    @Override
    public void onItemClick(int position) {
        // Dismisses first, then passes the name at the tapped position; the listener must have
        // been set before this.
        dismiss();
        onWorkItemSelectListener.onWorkItemSelected(taskNameList.get(position));
    }

    public interface OnWorkItemSelectListener {
        void onWorkItemSelected(String name);
    }
}
