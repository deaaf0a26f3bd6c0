/*
 * Lets the user pick either one employee to hand work over to (type 0) or a set of products (type
 * 1), then returns the choice to the caller through setResult. onCreate reads the caller's extras,
 * and request() loads the candidates over HTTP and marks any preselection passed in those extras.
 * Clicks, group expansion and the search box then change select flags on the loaded
 * WorkItemEmployee objects. The complete button reads those flags, or the remembered employee, to
 * build the result. Categories "2" and "3" show employees grouped in an ExpandableListView; other
 * categories use a flat RecyclerView.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SelectHandProductAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SelectHandoverAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SelectHandoverExpandableAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.WorkItemEmployee;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity handles list clicks, child clicks, group expansion and search text itself, and each
 * of these handlers branches on type.
 */
public class SelectHandOverActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener, ExpandableListView.OnChildClickListener , ExpandableListView.OnGroupExpandListener,
        TextWatcher {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;
    @BindView(R.id.expandable)
    ExpandableListView expandable;

    // 全部转交人列表
    private List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> handOverList = new ArrayList<>();

    // 转交人数据
    private WorkItemEmployee employee;

    //转交人适配器
    private SelectHandoverAdapter selectHandoverAdapter;

    // TYPE 0: 选转交人； TYPE 1:选产品类型
    private int type;
    // 选中哪个组
    private int tagPosition = 0;

    // 搜索功能列表
    private List<WorkItemEmployee.WorkItemListBean.EmployeeListBean> selectEmployeeList = new ArrayList<>();
    /**
     * Reused buffer for the complete button in product mode: it is cleared, refilled with every
     * product whose flag is set, and sent back as the result.
     */
    private List<WorkItemEmployee.ProductItemListBean> list = new ArrayList<>();
    /**
     * Products whose name contains the search text. It holds the same objects as the loaded
     * product list, so toggling one here also changes what the complete button collects.
     */
    private List<WorkItemEmployee.ProductItemListBean> searchProductList = new ArrayList<>();
    // 判断是否正在搜索
    private boolean isSearch;
    // 搜索转交人的适配器
    private SelectHandoverAdapter searchAdapter;
    // 选中的转交人
    private WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean;

    /**
     * Number of selected products, kept by hand: items preselected from the "list" extra count
     * one each, select-all sets it to 0 or to the list size, and each click adds or subtracts one.
     */
    private int selectedCount;


    /**
     * Created only when a product response has items; select-all reaches it only behind that same
     * non-empty check.
     */
    private SelectHandProductAdapter selectHandProductAdapter;

    // 传递过来选中的转交人
    private WorkItemEmployee.WorkItemListBean.EmployeeListBean intentEmployee;
    /**
     * Sent as query parameters in the product request; projectId goes out as shipmentId only for
     * category "9".
     */
    private int productId;
    private int projectId;
    /**
     * Products the caller had already chosen, matched by id against the response to preset flags
     * and selectedCount; null when the extra is absent.
     */
    private List<WorkItemEmployee.ProductItemListBean> itemListBeanList;
    /**
     * Sent with both requests; "2" and "3" switch to the grouped employee view, and "9" adds
     * shipmentId to the product request.
     */
    private String category;
    // 更换选中哪个select
    private int groupPosition = -1;

    /**
     * Created only for categories "2" and "3", after the employee response arrives.
     */
    private SelectHandoverExpandableAdapter expandableAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_handover);
        ButterKnife.bind(this);

        // A vertical linear layout serves both the flat employee list and the product list.
        recycler.setLayoutManager(new LinearLayoutManager(SelectHandOverActivity.this, RecyclerView.VERTICAL, false));


        // A missing extra falls back to 0, which means employee mode.
        type = getIntent().getIntExtra("type", 0);

        category = getIntent().getStringExtra("category");
        productId = getIntent().getIntExtra("productId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        intentEmployee = (WorkItemEmployee.WorkItemListBean.EmployeeListBean) getIntent().getSerializableExtra("employee");
        // Unchecked cast of the serialized list; null when the caller sent none.
        itemListBeanList = (List<WorkItemEmployee.ProductItemListBean>) getIntent().getSerializableExtra("list");

        // -1 means the caller gave no group, so every occurrence of the preselected person's id
        // gets flagged.
        groupPosition = getIntent().getIntExtra("groupPosition", -1);
        // Seeding the chosen person means complete returns the earlier choice if the user taps it
        // without picking anyone new.
        if (intentEmployee != null) {
            employeeListBean = intentEmployee;
        }

        // Product mode shows the select-all bar and leaves both lists at their layout visibility;
        // employee mode hides the bar and shows exactly one of the two lists.
        if (type == 0) {
            // 选人
            selectLayout.setVisibility(View.GONE);
            // 类别2、3使用分组列表
            if ("2".equals(category) || "3".equals(category)) {
                recycler.setVisibility(View.GONE);
                expandable.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                expandable.setVisibility(View.GONE);
            }
        } else {
            // 选产品
            selectLayout.setVisibility(View.VISIBLE);
        }

        request();

        // These listeners only matter in grouped employee mode, but they are attached in every
        // mode.
        expandable.setOnChildClickListener(this);
        expandable.setOnGroupExpandListener(this);
        // 搜索的监听
        edit.addTextChangedListener(this);

    }

    private void request() {
        if (type == 0) {
            String url = "/factory_api/task_turn/app/employee?category=" + category;

            HttpManager.get(url).execute(new SimpleCallBack<WorkItemEmployee>() {
                @Override
                public void onError(ApiException e) {
                    FactoryUtil.throwException(SelectHandOverActivity.this, e);
                }

                @Override
                public void onSuccess(WorkItemEmployee response) {
                    // Stored in the field because every click and search handler reads and changes
                    // this response.
                    employee = response;

                    if (employee != null && CollUtil.isNotEmpty(employee.getWorkItemList())) {

                        // A local variable, separate from the tagPosition field: it only names the
                        // group to expand below, and it stays -1 when no group-specific match
                        // exists.
                        int tagPosition = -1;
                        if (intentEmployee != null) {
                            for (int i = 0; i < employee.getWorkItemList().size(); i++) {
                                for (int j = 0; j < employee.getWorkItemList().get(i).getEmployeeList().size(); j++) {
                                    // For example, with groupPosition 1 and the person listed in
                                    // groups 0 and 1, only the entry in group 1 is flagged and
                                    // group 1 is expanded; with groupPosition -1 both entries are
                                    // flagged and no group is expanded.
                                    if (intentEmployee.getId() == employee.getWorkItemList().get(i).getEmployeeList().get(j).getId()) {
                                        if (groupPosition != -1 && groupPosition == i) {
                                            employee.getWorkItemList().get(i).getEmployeeList().get(j).setSelect(true);
                                            tagPosition = i;
                                        } else if (groupPosition == -1) {
                                            employee.getWorkItemList().get(i).getEmployeeList().get(j).setSelect(true);
                                        }

                                    }
                                }
                            }
                        }


                        // 类别2、3使用分组列表
                        if ("2".equals(category) || "3".equals(category)) {
                            expandableAdapter = new SelectHandoverExpandableAdapter(SelectHandOverActivity.this, employee.getWorkItemList());
                            expandable.setAdapter(expandableAdapter);

                            // The bounds check also skips the expansion when tagPosition is still
                            // -1.
                            if (tagPosition >= 0 && tagPosition < employee.getWorkItemList().size()) {
                                expandable.expandGroup(tagPosition);
                            }
                        } else {
                            // Flattens all groups into handOverList in group order, so a person
                            // listed in two groups appears twice; onItemClick positions index this
                            // list.
                            for (WorkItemEmployee.WorkItemListBean workItemListBean : employee.getWorkItemList()) {
                                for (WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean : workItemListBean.getEmployeeList()) {
                                    handOverList.add(employeeListBean);
                                }
                            }
                            selectHandoverAdapter = new SelectHandoverAdapter(SelectHandOverActivity.this, handOverList);
                            recycler.setAdapter(selectHandoverAdapter);
                            selectHandoverAdapter.setOnItemClickListener(SelectHandOverActivity.this);
                        }

                    }

                }
            });
        } else {
            String url;
            // For example, productId 12, category "9" and projectId 34 give
            // "/factory_api/task_turn/app/product?productId=12&category=9&shipmentId=34".
            if ("9".equals(category)) {
                url = "/factory_api/task_turn/app/product?productId=" + productId + "&category=" + category + "&shipmentId=" + projectId;
            } else {
                url = "/factory_api/task_turn/app/product?productId=" + productId + "&category=" + category;
            }
            HttpManager.get(url).execute(new SimpleCallBack<WorkItemEmployee>() {
                @Override
                public void onError(ApiException e) {
                    FactoryUtil.throwException(SelectHandOverActivity.this, e);
                }

                @Override
                public void onSuccess(WorkItemEmployee response) {

                    employee = response;

                    if (employee != null) {

                        // The product name is set whenever a response arrives, even when the item
                        // list is empty and no adapter is created.
                        productName.setText(response.getProductName());
                        if (CollUtil.isNotEmpty(employee.getProductItemList())) {
                            // The nested loop flags each response product whose id appears in the
                            // caller's list and adds one per matching pair, so selectedCount
                            // starts at the number of matches found.
                            if (itemListBeanList != null) {
                                for (WorkItemEmployee.ProductItemListBean productItemListBean : employee.getProductItemList()) {
                                    for (WorkItemEmployee.ProductItemListBean itemListBean : itemListBeanList) {
                                        if (productItemListBean.getId() == itemListBean.getId()) {
                                            productItemListBean.setSelect(true);
                                            selectedCount++;
                                        }
                                    }
                                }
                            }
                            selectHandProductAdapter = new SelectHandProductAdapter(SelectHandOverActivity.this, employee.getProductItemList());
                            recycler.setAdapter(selectHandProductAdapter);
                            selectHandProductAdapter.setOnItemClickListener(SelectHandOverActivity.this);
                        }

                    }

                }
            });
        }
    }

    /**
     * The binding class routes all three buttons here through debounced listeners.
     */
    @OnClick({R.id.cancel, R.id.complete, R.id.select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.complete:
                if (type == 0) {
                    // 选人的确定
                    if (employeeListBean == null) {
                        // The complete button stays on this screen until a person is chosen.
                        FactoryUtil.showToast(SelectHandOverActivity.this, "请选择转交人");
                    } else {
                        Intent intent = new Intent();
                        // Returns the person together with a group index, which is -1 after a
                        // search pick or when no group was known.
                        intent.putExtra("result", employeeListBean);
                        intent.putExtra("groupPosition", groupPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // 选产品的确定
                    list.clear();
                    // Collects only flagged products, in list order; flags set during a search
                    // count too, because search rows are the same objects.
                    if (employee != null && CollUtil.isNotEmpty(employee.getProductItemList())) {
                        for (WorkItemEmployee.ProductItemListBean productItemListBean : employee.getProductItemList()) {
                            if (productItemListBean.isSelect()) {
                                list.add(productItemListBean);
                            }
                        }
                    }
                    if (list.size() == 0) {
                        FactoryUtil.showToast(SelectHandOverActivity.this, "请选择转交产品");
                    } else {
                        Intent intent = new Intent();
                        // The cast is needed so putExtra accepts the list; ArrayList is
                        // Serializable.
                        intent.putExtra("result", (Serializable) list);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.select_all:
                // 全选
                if (employee != null && CollUtil.isNotEmpty(employee.getProductItemList())) {
                    // Toggle: when the counter equals the list size, everything is cleared,
                    // otherwise everything is selected. The full list is shown afterwards, and
                    // clicks index it, even if a search text is still entered.
                    if (selectedCount == employee.getProductItemList().size()) {
                        for (WorkItemEmployee.ProductItemListBean productItemListBean : employee.getProductItemList()) {
                            productItemListBean.setSelect(false);
                        }
                        selectedCount = 0;
                    } else {
                        for (WorkItemEmployee.ProductItemListBean productItemListBean : employee.getProductItemList()) {
                            productItemListBean.setSelect(true);
                        }
                        // With 5 products and 2 preselected, the first tap selects all and sets
                        // the counter to 5; a second tap clears them all and sets it to 0.
                        selectedCount = employee.getProductItemList().size();
                    }
                    selectHandProductAdapter.setHandProductList(employee.getProductItemList());
                    isSearch = false;
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Employee mode keeps a single choice, so it clears flags before setting the clicked row.
        if (type == 0) {
            // 选人
            for (WorkItemEmployee.WorkItemListBean.EmployeeListBean selectEmployeeListBean : selectEmployeeList) {
                // Clears flags in both the search list and the flat list, so among them only the
                // clicked row stays flagged.
                selectEmployeeListBean.setSelect(false);
            }
            for (WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean : handOverList) {
                employeeListBean.setSelect(false);
            }
            if (isSearch) {
                // 正在搜索， 点击的位置改变
                selectEmployeeList.get(position).setSelect(true);
                searchAdapter.setHandOverList(selectEmployeeList);
                // In grouped categories, search rows are copies with only id and name set, so the
                // remembered person is such a copy.
                employeeListBean = selectEmployeeList.get(position);
                // A search result merges the person's groups, so no group is known for it.
                groupPosition = -1;
            } else {
                // Outside a search, position indexes handOverList, which contains all groups
                // flattened.
                handOverList.get(position).setSelect(true);
                selectHandoverAdapter.setHandOverList(handOverList);
                employeeListBean = handOverList.get(position);
            }
        } else {
            if (isSearch) {
                // 正在搜索， 点击的位置改变
                if (CollUtil.isNotEmpty(searchProductList)) {
                    // Toggles the flag and moves the counter by one in the same step, so
                    // select-all can compare the counter to the list size.
                    if (searchProductList.get(position).isSelect()) {
                        searchProductList.get(position).setSelect(false);
                        selectedCount--;
                    } else {
                        searchProductList.get(position).setSelect(true);
                        selectedCount++;
                    }
                    selectHandProductAdapter.setHandProductList(searchProductList);
                }

            } else {
                // Outside a search, position indexes the full product list as the adapter was last
                // given it.
                if (employee != null && CollUtil.isNotEmpty(employee.getProductItemList())) {
                    if (employee.getProductItemList().get(position).isSelect()) {
                        employee.getProductItemList().get(position).setSelect(false);
                        selectedCount--;
                    } else {
                        employee.getProductItemList().get(position).setSelect(true);
                        selectedCount++;
                    }
                    selectHandProductAdapter.setHandProductList(employee.getProductItemList());
                }

            }
        }

    }

    /**
     *
     * 选择操作员
     * */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Clears every flag in all groups first, so only one child stays selected across groups,
        // then records both the person and its group for the result.
        if (CollUtil.isNotEmpty(employee.getWorkItemList()) &&
                CollUtil.isNotEmpty(employee.getWorkItemList().get(groupPosition).getEmployeeList())) {

            for (WorkItemEmployee.WorkItemListBean workItemListBean : employee.getWorkItemList()) {
                for (WorkItemEmployee.WorkItemListBean.EmployeeListBean  groupEmployee : workItemListBean.getEmployeeList()) {
                    groupEmployee.setSelect(false);
                }
            }
            if (!employee.getWorkItemList().get(groupPosition).getEmployeeList().get(childPosition).isSelect()) {
                employee.getWorkItemList().get(groupPosition).getEmployeeList().get(childPosition).setSelect(true);
                employeeListBean = employee.getWorkItemList().get(groupPosition).getEmployeeList().get(childPosition);
                // Stores the clicked group in the field, which the parameter of the same name
                // shadows.
                this.groupPosition = groupPosition;
            }
            expandableAdapter.setWorkItemListBeans(employee.getWorkItemList());
            // Collapsing and re-expanding the group redraws its rows with the new flags; the
            // expand also runs onGroupExpand.
            expandable.collapseGroup(groupPosition);
            expandable.expandGroup(groupPosition);
        }
        // Returning true marks the child click as handled.
        return true;
    }
    /**
     *
     * 选择班组
     * */
    @Override
    public void onGroupExpand(int groupPosition) {

        // Keeps at most one group open by collapsing the last recorded group when a different one
        // expands; tagPosition starts at 0, so the first expansion of another group collapses
        // group 0 if it is open.
        if (tagPosition != groupPosition) {
            if (expandable.isGroupExpanded(tagPosition)) {
                expandable.collapseGroup(tagPosition);
            }
        }
        tagPosition = groupPosition;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit and rebuilds the search result from scratch; an empty text matches
        // every name, because contains("") is true.
        if (type == 0) {

            selectEmployeeList.clear();
            if (employee != null && CollUtil.isNotEmpty(employee.getWorkItemList())) {
                // 类别2、3使用分组列表
                if ("2".equals(category) || "3".equals(category)) {
                    // empid 存放
                    Map<Integer, WorkItemEmployee.WorkItemListBean.EmployeeListBean> map = new HashMap<>();
                    // Matching people are copied with only id and name and keyed by id, so a
                    // person in several groups shows once: id 7 in groups 0 and 2 yields one row,
                    // holding the last copy seen.
                    for (WorkItemEmployee.WorkItemListBean workItemListBean : employee.getWorkItemList()) {
                        for (WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean : workItemListBean.getEmployeeList()) {
                            if (employeeListBean.getName().contains(edit.getText().toString())) {
                                WorkItemEmployee.WorkItemListBean.EmployeeListBean selectEmployeeListBean = new WorkItemEmployee.WorkItemListBean.EmployeeListBean();
                                selectEmployeeListBean.setId(employeeListBean.getId());
                                selectEmployeeListBean.setName(employeeListBean.getName());
                                map.put(employeeListBean.getId(), selectEmployeeListBean);

                            }
                        }
                    }
                    // The rows follow HashMap key order, not server order, so positions in the
                    // search list differ from the grouped list.
                    for (Integer id : map.keySet()) {
                        selectEmployeeList.add(map.get(id));
                    }
                    // In grouped mode, a non-empty text swaps the expandable list for the
                    // recycler, and an empty text swaps it back.
                    if (edit.getText().toString().length() > 0) {
                        isSearch = true;
                        expandable.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    } else {
                        isSearch = false;
                        expandable.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                    // The search adapter is created once and stays on the recycler, which in
                    // grouped mode is hidden while the text is empty.
                    if (searchAdapter != null) {
                        searchAdapter.setHandOverList(selectEmployeeList);
                    } else {
                        searchAdapter = new SelectHandoverAdapter(SelectHandOverActivity.this, selectEmployeeList);
                        recycler.setAdapter(searchAdapter);
                        searchAdapter.setOnItemClickListener(SelectHandOverActivity.this);
                    }
                } else {
                    // empid 存放
                    Map<Integer, WorkItemEmployee.WorkItemListBean.EmployeeListBean> map = new HashMap<>();
                    for (WorkItemEmployee.WorkItemListBean workItemListBean : employee.getWorkItemList()) {
                        for (WorkItemEmployee.WorkItemListBean.EmployeeListBean employeeListBean : workItemListBean.getEmployeeList()) {
                            if (employeeListBean.getName().contains(edit.getText().toString())) {
                                WorkItemEmployee.WorkItemListBean.EmployeeListBean selectEmployeeListBean = new WorkItemEmployee.WorkItemListBean.EmployeeListBean();
                                selectEmployeeListBean.setId(employeeListBean.getId());
                                selectEmployeeListBean.setName(employeeListBean.getName());
                                map.put(employeeListBean.getId(), selectEmployeeListBean);

                            }
                        }
                    }
                    for (Integer id : map.keySet()) {
                        selectEmployeeList.add(map.get(id));
                    }
                    if (edit.getText().toString().length() > 0) {
                        isSearch = true;
                        // The search adapter replaces the flat adapter on the recycler while the
                        // text is non-empty.
                        if (searchAdapter != null) {
                            searchAdapter.setHandOverList(selectEmployeeList);
                            recycler.setAdapter(searchAdapter);
                        } else {
                            searchAdapter = new SelectHandoverAdapter(SelectHandOverActivity.this, selectEmployeeList);
                            recycler.setAdapter(searchAdapter);
                            searchAdapter.setOnItemClickListener(SelectHandOverActivity.this);
                        }
                    } else {
                        isSearch = false;
                        // An empty text puts the full flat adapter back, and with isSearch false,
                        // clicks index handOverList again.
                        if (selectHandoverAdapter != null) {
                            recycler.setAdapter(selectHandoverAdapter);
                        }
                    }
                }

            }
        } else {
            // 选产品
            searchProductList.clear();
            // Product search keeps references to the loaded items and only swaps which list the
            // adapter shows; an empty text restores the full list.
            if (employee != null && CollUtil.isNotEmpty(employee.getProductItemList())) {
                for (WorkItemEmployee.ProductItemListBean productItemListBean : employee.getProductItemList()) {
                    if (productItemListBean.getName().contains(edit.getText().toString())) {
                        searchProductList.add(productItemListBean);
                    }
                }
                if (edit.getText().toString().length() > 0) {
                    isSearch = true;
                    if (selectHandProductAdapter != null) {
                        selectHandProductAdapter.setHandProductList(searchProductList);
                    }
                } else {
                    isSearch = false;
                    if (selectHandProductAdapter != null) {
                        selectHandProductAdapter.setHandProductList(employee.getProductItemList());
                    }

                }
            }
        }


    }
}
