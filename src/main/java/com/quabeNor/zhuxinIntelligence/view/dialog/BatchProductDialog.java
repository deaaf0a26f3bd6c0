/*
 * Lists the names of tasks the user has at once for one product and, when a name is tapped, opens
 * the batch production screen for that task. The caller supplies the names, the flow items not yet
 * started and the product details through setTaskNameList. This must happen before the dialog is
 * first shown, because onCreate reads the list. A tap filters the unstarted items by that task
 * name, wraps them with the product details in a BatchProduct and passes it, plus the category, to
 * BatchProduceActivity.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.BatchProduceActivity;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.TaskNameAdapter;
import com.quabeNor.zhuxinIntelligence.entity.BatchProduct;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;
import com.quabeNor.zhuxinIntelligence.entity.TaskInfoBean;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchProductDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.close)
    ImageView close;
    private Activity context;
    private List<String> taskNameList;
    private List<FlowProductItem> unStartList;
    private TaskNameAdapter taskNameAdapter;
    private CodeFile codeFile;
    private String productName;
    private String category;
    private int projectId;

    public BatchProductDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast means the dialog must be built with an Activity, which is also used later to
        // start the next screen.
        this.context = (Activity) context;
    }

    /**
     * Can run before or after onCreate: the null checks skip view updates while the views are not
     * yet bound, and onCreate then reads the stored fields instead.
     */
    public void setTaskNameList(List<String> taskNameList, List<FlowProductItem> unStartList, String productName, CodeFile codeFile, String category, int projectId) {
        this.taskNameList = taskNameList;
        this.unStartList = unStartList;
        this.productName = productName;
        this.codeFile = codeFile;
        this.category = category;
        this.projectId = projectId;
        if (dialogTitle != null) {
            // The title embeds the list size, duplicates included, e.g. three task names give a
            // count of 3.
            dialogTitle.setText("你同时有" + taskNameList.size() + "个关于当前产品的任务");
        }
        if (taskNameAdapter != null)
            taskNameAdapter.setStringList(taskNameList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 83% of the screen width, e.g. 1080 px gives 896 px.
        wl.width = (int) (DensityUtil.getScreenSize(context).x * 0.83);
        window.setAttributes(wl);

        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        taskNameAdapter = new TaskNameAdapter(context, taskNameList);
        taskNameAdapter.setOnItemClickListener(this);
        recycler.setAdapter(taskNameAdapter);

        dialogTitle.setText("你同时有" + taskNameList.size() + "个关于当前产品的任务");

        close.setOnClickListener(v -> dismiss());
    }


    @Override
    public void onItemClick(int position) {
        dismiss();
        List<TaskInfoBean> taskInfoList = new ArrayList<>();
        List<FlowProductItem> itemList = new ArrayList<>();
        // Only items whose task name equals the tapped name are kept, in their original order;
        // each also yields a TaskInfoBean with its QR code and task id.
        for (FlowProductItem ca : unStartList) {
            if (taskNameList.get(position).equals(ca.getTaskName())) {
                TaskInfoBean bean = new TaskInfoBean();
                bean.setQrCode(ca.getQrCode());
                bean.setTaskId(ca.getTaskid());
                taskInfoList.add(bean);
                itemList.add(ca);
            }
        }
        BatchProduct batchProduct = new BatchProduct();
        batchProduct.setName(productName);
        batchProduct.setCodeFile(codeFile);
        batchProduct.setFlowProductItems(itemList);
        batchProduct.setTaskName(taskNameList.get(position));
        batchProduct.setProjectId(projectId);
        // Putting an object extra requires BatchProduct to be Serializable or Parcelable, and the
        // keys "batchProduct" and "category" must match what BatchProduceActivity reads.
        Intent intent = new Intent(context, BatchProduceActivity.class);
        intent.putExtra("batchProduct", batchProduct);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }
}
