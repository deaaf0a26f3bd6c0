/*
 * Shows a centered dialog of category numbers for one product. setData stores the list and the
 * product id, and onCreate sizes the window and builds a TaskListAdapter over them. A row tap
 * closes the dialog and opens TaskDetailActivity for that product and category. setData has to run
 * before the dialog is first shown, because onCreate hands integerList straight to the adapter.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.TaskDetailActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TaskListAdapter;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 一级任务列表弹窗
 * @ClassName TaskListDialog
 */
public class TaskListDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Context context;
    /**
     * This is the same list object the caller passed to setData, not a copy.
     */
    private List<Integer> integerList;
    private int productId;
    public TaskListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Removal happens in the caller's own list, because integerList refers to it: [3, 9, 5, 9]
     * becomes [3, 5] for both.
     */
    public void setData(List<Integer> taskListData,int productId){
        integerList=taskListData;
        // category 9 is never listed
        Iterator<Integer> iterator = taskListData.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(9)){
                iterator.remove();
            }
        }
        this.productId=productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.remind_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 70% of the screen width, truncated: 1080 px gives 756.
        double width= DensityUtil.getScreenSize(getContext()).x*0.7;
        lp.width = (int) width;
        window.setAttributes(lp);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        TaskListAdapter taskDialogAdapter = new TaskListAdapter(context,integerList,productId);
        recycler.setAdapter(taskDialogAdapter);
        taskDialogAdapter.setOnItemClickListener(this);
    }

    /**
     * Only the close id is matched; a tap on any other view does nothing.
     */
    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The category is sent as a string extra, so tapping position 1 of [3, 5] sends "5", while
        // productId stays an int extra.
        dismiss();
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("category", "" + integerList.get(position));
        context.startActivity(intent);
    }
}
