/*
 * Lets the user add a new worker or edit an existing one, choosing the work sections they cover
 * and saving the result to the server. onCreate seeds the shared items list from the SubManage
 * extra, and the section picker replaces that list through onActivityResult. The commit click
 * turns whatever is selected in items into request beans. Whether it adds or edits depends on
 * whether the SubManage carries an employee: editing sends PUT with that employee's id, adding
 * sends POST, and both post a refresh event and close on success.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.EmployeeItem;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ManageEmployeeRequestVO;
import com.quabeNor.zhuxinIntelligence.entity.MyInputFilter;
import com.quabeNor.zhuxinIntelligence.entity.SubManage;
import com.quabeNor.zhuxinIntelligence.entity.WorkItem;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.converter.gson.GsonConverterFactory;

public class CreateEmployeeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    /**
     * Work sections with their sub-items; a sub-item counts only where isSelect() is true. Null
     * when no SubManage extra was given, until the picker returns a list.
     */
    private List<WorkItem> items;
    /**
     * Section id from the intent, 0 if absent; used only to build the default selection for a new
     * worker.
     */
    private int itemId;
    /**
     * Context passed in by the caller; when its employee list is non-empty, this screen edits that
     * list's first employee.
     */
    private SubManage subManage;
    private MyInputFilter myInputFilter = new MyInputFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_employee);
        ButterKnife.bind(this);
        title.setText("添加执行人");
        subManage = (SubManage) getIntent().getSerializableExtra("subManage");
        // The name keeps only letters, digits and CJK characters (see nameFilter) and is capped at
        // 10 characters; the phone is capped at 11.
        nameEdit.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(10)});
        phoneEdit.setFilters(new InputFilter[]{myInputFilter, new InputFilter.LengthFilter(11)});
        itemId = getIntent().getIntExtra("itemId", 0);
        if (subManage != null) {
            itemName.setText(subManage.getSubItemName());
            // Items is created only when a SubManage is present; without one it stays null until a
            // picker result arrives, and commit then reports that no section was chosen.
            items = new ArrayList<>();
            if (CollUtil.isNotEmpty(subManage.getEmployeeList())) {
                // Edit mode: only the first employee of the list is shown here and later saved.
                nameEdit.setText(subManage.getEmployeeList().get(0).getName());
                phoneEdit.setText(subManage.getEmployeeList().get(0).getPhone());
                title.setText("编辑执行人");
                if (CollUtil.isNotEmpty(subManage.getEmployeeList().get(0).getItemList())) {
                    // The label already holds the sub-item name set above; it is replaced only
                    // when the employee covers more than one section.
                    if (subManage.getEmployeeList().get(0).getItemList().size() > 1) {
                        itemName.setText("已选多个");
                    }
                    // Rebuilds the picker's selection from the saved employee: each section
                    // becomes a WorkItem whose sub-items are all marked selected; only ids are
                    // set, not names.
                    for (EmployeeItem item : subManage.getEmployeeList().get(0).getItemList()) {
                        WorkItem workItem = new WorkItem();
                        workItem.setId(item.getItemId());
                        List<WorkItem.SubItemListVO> subItemListVOS = new ArrayList<>();
                        if (CollUtil.isNotEmpty(item.getSubItemIdList())) {
                            // This loop variable holds a sub-item id and shadows the itemId field
                            // only inside the loop; the field is unchanged.
                            for (Integer itemId : item.getSubItemIdList()) {
                                WorkItem.SubItemListVO subItemListVO = new WorkItem.SubItemListVO();
                                subItemListVO.setSelect(true);
                                subItemListVO.setId(itemId);
                                subItemListVOS.add(subItemListVO);
                            }
                        }
                        workItem.setSubItemList(subItemListVOS);
                        items.add(workItem);
                    }
                }
            } else {
                // New worker: pre-select the single sub-item from SubManage under the section id
                // from the intent, e.g. itemId 7 and sub-item 12 give one WorkItem 7 with sub-item
                // 12 selected.
                WorkItem workItem = new WorkItem();
                workItem.setId(itemId);
                List<WorkItem.SubItemListVO> subItemListVOS = new ArrayList<>();
                WorkItem.SubItemListVO subItemListVO = new WorkItem.SubItemListVO();
                subItemListVO.setId(subManage.getSubItemId());
                subItemListVO.setSelect(true);
                subItemListVOS.add(subItemListVO);
                workItem.setSubItemList(subItemListVOS);
                items.add(workItem);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used when opening SelectItemActivity from the name layout.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The picker's list replaces items wholesale; if it is null or empty, the label keeps
            // its previous text.
            items = (List<WorkItem>) data.getSerializableExtra("workItems");
            if (CollUtil.isNotEmpty(items)) {
                List<WorkItem.SubItemListVO> subItemListVOS = new ArrayList<>();
                for (WorkItem item : items) {
                    if (CollUtil.isNotEmpty(item.getSubItemList())) {
                        for (WorkItem.SubItemListVO subItemListVO : item.getSubItemList()) {
                            if (subItemListVO.isSelect()) {
                                subItemListVOS.add(subItemListVO);
                            }
                        }
                    }
                }
                // Exactly one selected sub-item shows its name; several show "multiple selected",
                // and none clears the label to its hint.
                if (subItemListVOS.size() == 1) {
                    itemName.setText(subItemListVOS.get(0).getSubName());
                } else {
                    itemName.setText(subItemListVOS.isEmpty() ? "" : "已选多个");
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.commit, R.id.name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // One bean per section, holding the ids of that section's selected sub-items.
                List<ManageEmployeeRequestVO.ItemIdsBean> itemIdsBeans = new ArrayList<>();
                if (CollUtil.isNotEmpty(items)) {
                    for (WorkItem item : items) {
                        ManageEmployeeRequestVO.ItemIdsBean itemIdsBean = new ManageEmployeeRequestVO.ItemIdsBean();
                        List<Integer> list = new ArrayList<>();
                        if (CollUtil.isNotEmpty(item.getSubItemList())) {
                            for (WorkItem.SubItemListVO subItemListVO : item.getSubItemList()) {
                                if (subItemListVO.isSelect()) {
                                    list.add(subItemListVO.getId());
                                }
                            }
                        }
                        itemIdsBean.setItemId(item.getId());
                        itemIdsBean.setSubItemIds(list);
                        itemIdsBeans.add(itemIdsBean);
                    }
                }
                // Sections with no selected sub-item are dropped, e.g. A with sub-item 1 selected
                // and 2 not, plus B with none selected, leaves only A with [1].
                Iterator<ManageEmployeeRequestVO.ItemIdsBean> iterator = itemIdsBeans.iterator();
                while (iterator.hasNext()) {
                    if (CollUtil.isEmpty(iterator.next().getSubItemIds())) {
                        iterator.remove();
                    }
                }
                // Checks run in order: at least one section first, then a non-empty name; the
                // phone is sent as typed and may be empty.
                if (CollUtil.isEmpty(itemIdsBeans)) {
                    FactoryUtil.showToast(CreateEmployeeActivity.this, "请选择工段");
                } else if (nameEdit.getText().toString().length() == 0) {
                    FactoryUtil.showToast(CreateEmployeeActivity.this, "请输入工人名称");
                } else {
                    ManageEmployeeRequestVO requestVO = new ManageEmployeeRequestVO();
                    requestVO.setItemIds(itemIdsBeans);
                    requestVO.setName(nameEdit.getText().toString());
                    requestVO.setPhone(phoneEdit.getText().toString());
                    // An existing employee means update: the request carries that employee's id
                    // and goes by PUT; otherwise the same path gets a POST with no id.
                    if (this.subManage != null && CollUtil.isNotEmpty(this.subManage.getEmployeeList())) {
                        requestVO.setId(this.subManage.getEmployeeList().get(0).getId());
                        HttpManager.put("/factory_api/manage_employee/app/save_list")
                                .addConverterFactory(GsonConverterFactory.create())
                                .upObject(requestVO)
                                .execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                                    @Override
                                    public void onError(ApiException e) {
                                        // Runs the callback's own error handling first, then lets
                                        // FactoryUtil report the error on this screen.
                                        super.onError(e);
                                        FactoryUtil.throwException(CreateEmployeeActivity.this, e);
                                    }

                                    @Override
                                    public void onSuccess(Boolean saved) {
                                        // Only a true result closes the screen; the string event
                                        // lets subscribers reload the employee list.
                                        if (saved) {
                                            FactoryUtil.showToast(CreateEmployeeActivity.this, "编辑成功");
                                            EventBus.getDefault().post("refreshEmployee");
                                            finish();
                                        }
                                    }
                                });
                    } else {
                        // Add path: same endpoint and body as the edit path, without the employee
                        // id.
                        HttpManager.post("/factory_api/manage_employee/app/save_list")
                                .addConverterFactory(GsonConverterFactory.create())
                                .upObject(requestVO)
                                .execute(new ProgressDialogCallBack<Boolean>(iProgressDialog) {
                                    @Override
                                    public void onError(ApiException e) {
                                        super.onError(e);
                                        FactoryUtil.throwException(CreateEmployeeActivity.this, e);
                                    }

                                    @Override
                                    public void onSuccess(Boolean saved) {
                                        if (saved) {
                                            FactoryUtil.showToast(CreateEmployeeActivity.this, "添加成功");
                                            EventBus.getDefault().post("refreshEmployee");
                                            finish();
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.name_layout:
                // Passes the current items, possibly null, so the picker can show what is already
                // selected; its answer comes back to onActivityResult under request code 1.
                Intent intent = new Intent(CreateEmployeeActivity.this, SelectItemActivity.class);
                intent.putExtra("items", (Serializable) items);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Builds a new loading dialog each time the progress callback asks for one; it is shown while
     * a save request runs.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog dialog = new LoadingDialog(CreateEmployeeActivity.this, R.style.remind_dialog);
        dialog.setStr("请稍后...");
        return dialog;
    };

    /**
     * Judges each inserted chunk as a whole: returning empty text drops the entire chunk, and
     * returning null keeps it unchanged, so pasting "ab_c" inserts nothing.
     */
    private InputFilter nameFilter = (source, start, end, dest, dstart, dend) -> {
        //这里，我们需要将标点符号、特殊字符、下划线等非法的用户名排除掉
        Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa50-9]+");//这里只允许汉字、字母或数字
        Matcher matcher = pattern.matcher(source.toString());
        // On a deletion the source is empty and fails the + pattern, but replacing the removed
        // range with empty text still deletes it, so backspace keeps working.
        if (!matcher.matches()) {
            return "";
        }
        return null;
    };
}
