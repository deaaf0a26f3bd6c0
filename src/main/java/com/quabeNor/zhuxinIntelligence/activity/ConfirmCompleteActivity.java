/*
 * Shows a result screen for a task of a scanned code and lets the user continue from it. onCreate
 * reads the QrCode, task position and optional TaskChild from the intent, picks the category and
 * processing flag of the relevant task, and sets title, text, image and button visibility for
 * categories 3, 2, 8 and 9. The continue layout re-queries the same code through requestNow and
 * hands the result to FactoryUtil.produceResult. The main button opens the scanner, and the
 * scanned code is looked up and passed to FactoryUtil.scanningResult with the task dialog. A
 * choice in that dialog opens ScanChildTaskActivity or ScanTaskActivity and closes this screen.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.QrCode;
import com.quabeNor.zhuxinIntelligence.entity.TaskChild;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.RemindDialog;
import com.quabeNor.zhuxinIntelligence.view.dialog.TaskChildDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public class ConfirmCompleteActivity extends BaseActivity implements View.OnClickListener, TaskChildDialog.OnTaskChildDialogClickListener {

    private TextView title;
    private TextView content;
    private TextView bt;
    private TextView continue_now;
    private ImageView back;
    private ImageView iv;
    private LinearLayout continue_layout;
    /**
     * Index into qrCode's task list; it defaults to 0 when the extra is absent.
     */
    private int position;
    private RxPermissions rxPermissions;
    private TaskChildDialog taskChildDialog;
    /**
     * The latest server response from either scan request; onChildClick reads it, so it must be
     * set before the task dialog offers a choice.
     */
    private QrCode myCode;
    private RemindDialog remindDialog;
    /**
     * The code this screen was opened with; requestNow re-queries it by its code string.
     */
    private QrCode qrCode;
    private int category;
    /**
     * Defaults to false and is only set from the task at position.
     */
    private boolean processing;
    private TaskChild taskChild;
    /**
     * Both stay 0 unless a TaskChild was passed; they index the parent task and one of its subline
     * employees.
     */
    private int parentPosition = 0;
    private int childPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete);

        rxPermissions = new RxPermissions(this);

        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        bt = findViewById(R.id.bt);
        continue_now = findViewById(R.id.continue_now);
        back = findViewById(R.id.back);
        iv = findViewById(R.id.iv);
        continue_layout = findViewById(R.id.continue_layout);

        taskChildDialog = new TaskChildDialog(this, R.style.remind_dialog);
        taskChildDialog.setOnTaskDialogClickListener(this);

        taskChild = (TaskChild) getIntent().getSerializableExtra("taskChild");
        qrCode = (QrCode) getIntent().getSerializableExtra("qrcode");
        position = getIntent().getIntExtra("position", 0);

        // Category and processing are read from the task at position only when the code has at
        // least one task.
        if (qrCode != null && qrCode.getTasks() != null && qrCode.getTasks().size() > 0) {
            category = qrCode.getTasks().get(position).getCategory();
            processing = qrCode.getTasks().get(position).isProcessing();
        }

        // A TaskChild overrides category with its parent task's category, while processing still
        // comes from the task at position.
        if (taskChild != null) {
            category = qrCode.getTasks().get(taskChild.getParentPosition()).getCategory();

            parentPosition = taskChild.getParentPosition();
            childPosition = taskChild.getChildPosition();
        }

        // Only categories 3, 2, 8 and 9 change the layout; any other value leaves the layout's own
        // texts and images in place.
        if (category == 3) {
            if (!processing) {
                title.setText("投产成功");
                content.setText("产品已投产");
                iv.setImageResource(R.mipmap.img4);
                continue_now.setText("立即产出");

                // With no subline set, the continue layout is hidden and the content text is
                // replaced.
                if (qrCode.getTasks().get(position).isSetSubline()) {
                    continue_layout.setVisibility(View.VISIBLE);
                } else {
                    continue_layout.setVisibility(View.GONE);
                    content.setText("生产任务分配成功");
                }
                bt.setText("继续生产");

            } else {

                // When processing, category 3 picks its state from the subline employee at
                // childPosition of the parent task. A non-empty list whose entry has status 0
                // keeps the continue option; anything else shows the finished state.
                if (CollUtil.isNotEmpty(qrCode.getTasks().get(parentPosition).getSublineEmployees()) && qrCode.getTasks().get(parentPosition).getSublineEmployees().get(childPosition).getStatus() == 0) {

                    title.setText("投产成功");
                    content.setText("产品已投产");
                    continue_layout.setVisibility(View.VISIBLE);
                    continue_now.setText("立即产出");
                    bt.setText("继续生产");

                } else {
                    title.setText("产出");
                    content.setText("产品已产出");
                    iv.setImageResource(R.mipmap.img7);
                    continue_layout.setVisibility(View.GONE);
                    bt.setText("继续生产");
                }
            }
        } else if (category == 2) {
            if (!processing) {
                title.setText("质检");
                content.setText("产品开始质检");
                iv.setImageResource(R.mipmap.img2);
                continue_now.setText("立即质检");
                continue_layout.setVisibility(View.GONE);
                bt.setText("继续质检");
                // Both actions are hidden here because the next request starts on its own.
                bt.setVisibility(View.GONE);

                // After 1500 ms the same code is re-queried automatically; the isDestroyed check
                // skips the request if the screen was closed in the meantime.
                new Handler().postDelayed(() -> {
                    if (!ConfirmCompleteActivity.this.isDestroyed()){
                        requestNow();
                    }
                }, 1500);
            } else {
                title.setText("质检结果");
                content.setText("质检已完成");
                iv.setImageResource(R.mipmap.img5);
                continue_layout.setVisibility(View.GONE);
                bt.setText("继续质检");
            }
        } else if (category == 8) {
            if (!processing) {
                title.setText("入库");
                content.setText("产品开始入库");
                iv.setImageResource(R.mipmap.img9);
                continue_now.setText("立即入库");
                continue_layout.setVisibility(View.VISIBLE);
                bt.setText("继续入库");
            } else {
                title.setText("入库");
                content.setText("入库已完成");
                iv.setImageResource(R.mipmap.img8);
                continue_layout.setVisibility(View.GONE);
                bt.setText("继续入库");
            }
        } else if (category == 9) {
            if (!processing) {
                title.setText("出库");
                content.setText("产品已入库");
                iv.setImageResource(R.mipmap.img4);
                continue_now.setText("立即发货");
                continue_layout.setVisibility(View.VISIBLE);
                bt.setText("继续出库");
            } else {
                title.setText("发货");
                content.setText("产品已发货");
                iv.setImageResource(R.mipmap.img6);
                continue_layout.setVisibility(View.GONE);
                bt.setText("继续出库");
            }
        }

        // Created once and passed to both FactoryUtil result handlers, which decide when to show
        // it.
        remindDialog = new RemindDialog(this, true, R.mipmap.mark, "该产品不属于我的任务，\n不可操作", false);

        back.setOnClickListener(this);
        bt.setOnClickListener(this);
        continue_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt:

                // Request code 1 ties this launch to the requestCode check in onActivityResult.
                FactoryUtil.startScanner(rxPermissions, this, 1);

                break;
            case R.id.continue_layout:

                requestNow();

                break;
            default:
                break;
        }
    }

    /**
     * Re-fetches the opened code by its string. It stores the fresh QrCode in myCode and passes
     * it, with the TaskChild this screen was opened with (which may be null), to
     * FactoryUtil.produceResult.
     */
    private void requestNow() {
        HttpManager.get("/factory_api/flow/app/scan/" + qrCode.getQrCode())
                .execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                    @Override
                    public void onSuccess(QrCode qrCode) {
                        myCode = qrCode;
                        FactoryUtil.produceResult(ConfirmCompleteActivity.this, qrCode, remindDialog, taskChild);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        FactoryUtil.throwException(ConfirmCompleteActivity.this, e);
                    }
                });
    }


    /**
     * Builds the loading dialog that both ProgressDialogCallBack requests show while they run.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog dialog = new LoadingDialog(ConfirmCompleteActivity.this, R.style.remind_dialog);
        dialog.setStr("请稍后...");
        return dialog;
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the launch with request code 1 is handled; any other result does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String result = FactoryUtil.scannerResult(data, this);
            // A null result from scannerResult means no request is sent.
            if (result != null) {

                HttpManager.get("/factory_api/flow/app/scan/" + result)
                        .execute(new ProgressDialogCallBack<QrCode>(iProgressDialog) {
                            @Override
                            public void onSuccess(QrCode qrCode) {
                                myCode = qrCode;
                                FactoryUtil.scanningResult(ConfirmCompleteActivity.this, qrCode, taskChildDialog, remindDialog, true);
                            }

                            @Override
                            public void onError(ApiException e) {
                                FactoryUtil.throwException(ConfirmCompleteActivity.this, e);
                            }
                        });
            }
        }
    }

    @Override
    public void onChildClick(TaskChild taskChild) {
        taskChildDialog.dismiss();

        if (taskChild.isChild()) {

            //子任务进入子任务扫描页面
            Intent intent = new Intent(this, ScanChildTaskActivity.class);
            intent.putExtra("qrcode", myCode);
            intent.putExtra("taskChild", taskChild);
            startActivity(intent);
            finish();

        } else if ("3".equals(myCode.getTasks().get(taskChild.getParentPosition()).getCategory() + "")) {
            Intent intent = new Intent(this, ScanChildTaskActivity.class);
            intent.putExtra("qrcode", myCode);
            intent.putExtra("taskChild", taskChild);
            startActivity(intent);
            finish();
        } else {
            //其他一级任务跳转
            Intent intent = new Intent(this, ScanTaskActivity.class);
            intent.putExtra("qrcode", myCode);
            intent.putExtra("position", taskChild.getParentPosition());
            startActivity(intent);
            finish();
        }

    }
}
