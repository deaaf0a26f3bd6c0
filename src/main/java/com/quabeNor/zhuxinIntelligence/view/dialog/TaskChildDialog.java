/*
 * Shows a centered dialog listing work items to pick from. setData flattens TaskItem objects into
 * TaskChild rows: one row per sub-employee entry, or one row for an item that has none. onCreate
 * builds the list over that same childList. A row tap passes the TaskChild at that position to the
 * registered listener, and that TaskChild's parent and child positions point back into the
 * original list.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TaskChildDialogAdapter;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.entity.TaskItem;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 子任务列表弹窗
 *
 * @ClassName TaskChildDialog
 */
public class TaskChildDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Used by onCreate for the adapter, the layout manager and the screen-size lookup.
     */
    private Context context;
    private TaskChildDialogAdapter taskDialogAdapter;
    /**
     * Shared by setData, the adapter and onItemClick, so a row position indexes straight into it.
     */
    private List<TaskChild> childList = new ArrayList<>();
    private OnTaskChildDialogClickListener onTaskDialogClickListener;

    public TaskChildDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Example: items [A with two sub entries, B with none] give three rows. The first two are A's
     * entries, each marked as a child, with parent 0 and child positions 0 and 1. The third is B,
     * with parent 1, marked as not a child and with no child position set.
     */
    public void setData(List<TaskItem> taskItems){
        childList.clear();
        for (int i = 0; i < taskItems.size(); i++) {
            // isNotEmpty is also false for a null list, so an item without sub entries still
            // produces a row of its own.
            if (CollUtil.isNotEmpty(taskItems.get(i).getSublineEmployees())){
                for (int j = 0; j < taskItems.get(i).getSublineEmployees().size(); j++) {
                    TaskChild taskChild=new TaskChild();
                    taskChild.setName(taskItems.get(i).getSublineEmployees().get(j).getSubWorkItemName());
                    taskChild.setParentPosition(i);  //一级任务的位置
                    taskChild.setChildPosition(j);
                    taskChild.setChild(true);
                    childList.add(taskChild);
                }
            }else {
                TaskChild taskChild=new TaskChild();
                taskChild.setName(taskItems.get(i).getName());
                taskChild.setParentPosition(i);
                taskChild.setChild(false);
                childList.add(taskChild);
            }
        }
        // The adapter exists only once onCreate has run; before that, onCreate picks up the
        // already filled list itself.
        if (taskDialogAdapter!=null){
            taskDialogAdapter.setTaskItems(childList);
        }

    }

    public void setOnTaskDialogClickListener(OnTaskChildDialogClickListener onTaskDialogClickListener) {
        this.onTaskDialogClickListener = onTaskDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 83% of the screen width, truncated: 1080 px gives 896.
        double width= DensityUtil.getScreenSize(context).x*0.83;
        lp.width = (int) width;
        window.setAttributes(lp);
        // The count is read only here, so a later setData refreshes the rows but leaves this title
        // text unchanged.
        dialogTitle.setText("你同时有"+childList.size()+"个关于当前产品的任务");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        taskDialogAdapter = new TaskChildDialogAdapter(context, childList);
        recycler.setAdapter(taskDialogAdapter);
        taskDialogAdapter.setOnItemClickListener(this);
        close.setOnClickListener(v -> {
            dismiss();
        });
    }


    @Override
    public void onItemClick(int position) {
            // The listener is used without a check, so it has to be registered before rows can be
            // tapped.
            onTaskDialogClickListener.onChildClick(childList.get(position));
    }



    public interface OnTaskChildDialogClickListener {
        /**
         * 点击子任务
         * @param taskChild 点击的子任务
         */
        void onChildClick(TaskChild taskChild);
    }

}
