/*
 * Searches projects by keyword in one of the categories the user's roles allow, and shows the
 * results in a two-column paged list with pull-to-refresh and load-more. Roles come from an
 * employee-info fetch, which fills workPositions and the category drop-down. Each trigger (a
 * keyboard search, a category pick, a refresh or a load-more) resets or advances pageNum and then
 * calls request. For category "9" request sends a GET with query parameters, and for any other
 * category it posts a JSON body. The shared fields isRefresh and pageNum tell each response
 * whether to replace or append, and lastCategory records which adapter is attached to the
 * recycler.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ProjectListAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.ShipmentProjectListAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Category;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.ProjectBase;
import com.quabeNor.zhuxinIntelligence.entity.ProjectList;
import com.quabeNor.zhuxinIntelligence.entity.ProjectRequest;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentBase;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.WrapGridLayoutManager;
import com.quabeNor.zhuxinIntelligence.view.popupwindow.SelectWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

public class SearchProjectActivity extends BaseFragmentActivity implements SelectWindow.OnSelectListener, BaseRecyclerViewAdapter.OnItemClickListener, OnRefreshLoadMoreListener, TextView.OnEditorActionListener {
	@BindView(R.id.position_name)
	TextView positionName;
	@BindView(R.id.select)
	LinearLayout select;
	@BindView(R.id.search)
	EditText search;
	@BindView(R.id.cancel)
	TextView cancel;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Categories the user may search, built from role ids in checkStatus; the same list instance
	 * is handed to selectWindow, and while it is empty, refresh and search fetch the identity
	 * first.
	 */
	private List<Category> workPositions = new ArrayList<>();
	/**
	 * Selected category code; "9" routes request to the shipment endpoint and any other value to
	 * the project endpoint, and it is replaced by the first allowed category once roles load.
	 */
	private String category = "3";
	/**
	 * Project and shipment rows accumulate here page by page and are cleared only when a refresh
	 * response arrives, so old rows stay visible until then.
	 */
	private List<ProjectList> projectLists = new ArrayList<>();
	private List<Shipment> shipmentList = new ArrayList<>();
	/**
	 * One-based page number shared by all requests and compared with the server's page count.
	 */
	private int pageNum = 1;
	private int pageSize = 20;
	private ProjectListAdapter projectListAdapter;
	private ShipmentProjectListAdapter shipmentProjectListAdapter;
	/**
	 * True for searches, category switches and pulls, false for load-more; it decides between
	 * clear and append, and whether a failed page number is rolled back.
	 */
	private boolean isRefresh;
	/**
	 * Category of the adapter last attached; a response for a different category builds a fresh
	 * adapter.
	 */
	private String lastCategory;
	private SelectWindow selectWindow;
	private ProjectRequest projectRequest;
	/**
	 * Null until the first search action sets it from the text field.
	 */
	private String keyword;
	@BindView(R.id.empty_layout)
	LinearLayout emptyLayout;
	@BindView(R.id.empty_content)
	TextView emptyContent;
	@BindView(R.id.empty_iv)
	ImageView emptyIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_project);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		projectRequest = new ProjectRequest();
		selectWindow = new SelectWindow(this, workPositions);
		selectWindow.setOnSelectListener(this);
		emptyIv.setImageResource(R.mipmap.empty_project_search);
		emptyContent.setText("没有相关项目\n请输入其他关键字试试");
		recycler.setLayoutManager(new WrapGridLayoutManager(this, 2));
		refreshLayout.setRefreshHeader(new ClassHeader(this));
		refreshLayout.setOnRefreshLoadMoreListener(this);
		// When categories are already known the first one is preselected; otherwise roles are
		// fetched, and checkStatus does the same preselection when they arrive.
		if (CollUtil.isNotEmpty(workPositions)) {
			positionName.setText(workPositions.get(0).getCategoryName());
			workPositions.get(0).setSelect(true);
			select.setVisibility(View.VISIBLE);
			category = workPositions.get(0).getCategory();
			selectWindow.setList(workPositions);
		} else {
			requestIdentity();
		}
		search.setOnEditorActionListener(this);
		search.requestFocus();
		// This Handler uses the main looper of onCreate, so the delayed runnable runs on the UI
		// thread.
		new Handler().postDelayed(() -> {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(search, 0);
		},500);
	}

	/**
	 * Fetches the employee record; a result with role ids goes to checkStatus, and an error stops
	 * the refresh animation and is reported through FactoryUtil.
	 */
	private void requestIdentity() {
		HttpManager.get("/factory_api/employee/info").execute(new SimpleCallBack<UserInfo>() {
			@Override
			public void onError(ApiException e) {
				refreshLayout.finishRefresh();
				FactoryUtil.throwException(SearchProjectActivity.this, e);
			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null && userInfo.getRoleIds() != null) {
					checkStatus(userInfo);
				}
			}
		});
	}

	/**
	 * Maps role ids to categories: any of 3, 2, 8 or 13 grants "3", and 9 or 13 grants "9", so
	 * role 13 gets both with "3" first. Roles [9] give only "9", which becomes the selected
	 * category. The static flags isVisitor (role 13) and isMover (role 14) are set on every call.
	 */
	private void checkStatus(UserInfo userInfo) {
		// Cleared first so a repeated identity fetch does not add the same categories twice.
		workPositions.clear();
		if (userInfo.getRoleIds().contains(3) || userInfo.getRoleIds().contains(2)
				|| userInfo.getRoleIds().contains(8) || userInfo.getRoleIds().contains(13)) {
			Category category = new Category();
			category.setCategory("3");
			category.setCategoryName("生产");
			workPositions.add(category);
		}
		if (userInfo.getRoleIds().contains(9) || userInfo.getRoleIds().contains(13)) {
			Category category = new Category();
			category.setCategory("9");
			category.setCategoryName("发货");
			workPositions.add(category);
		}
		if (userInfo.getRoleIds().contains(13)) {
			UserInfo.isVisitor = true;
		} else {
			UserInfo.isVisitor = false;
		}
		if (userInfo.getRoleIds().contains(14)) {
			UserInfo.isMover = true;
		} else {
			UserInfo.isMover = false;
		}
		// If no role matches, the list stays empty, category keeps its previous value and the
		// selector is not made visible.
		if (CollUtil.isNotEmpty(workPositions)) {
			positionName.setText(workPositions.get(0).getCategoryName());
			workPositions.get(0).setSelect(true);
			select.setVisibility(View.VISIBLE);
			category = workPositions.get(0).getCategory();
		}
		selectWindow.setList(workPositions);
		// A search is only issued here if the user already typed a keyword. An identity fetch at
		// startup therefore loads nothing, and a pull without a keyword just ends.
		if (FactoryUtil.isNotStrEmpty(keyword)) {
			request(category);
		} else {
			refreshLayout.finishRefresh();
		}
	}

	/**
	 * Requests one page for the given category using the shared pageNum, pageSize and keyword, so
	 * callers must set pageNum and isRefresh before calling.
	 */
	private void request(String category) {
		if (!"9".equals(category)) {
			projectRequest.setPageNum(pageNum);
			projectRequest.setPageSize(pageSize);
			projectRequest.setSortType(1);
			projectRequest.setName(keyword);
			List<Integer> statusList = new ArrayList<>();
			statusList.add(200);
			statusList.add(201);
			statusList.add(300);
			projectRequest.setStatus(statusList);
			HttpManager.post("/factory_api/project/appList").addConverterFactory(GsonConverterFactory.create()).upObject(projectRequest).execute(new SimpleCallBack<ProjectBase>() {

				@Override
				public void onError(ApiException e) {
					// Undoes the increment from onLoadMore so the next load-more asks for the same
					// page again; a refresh keeps pageNum at 1.
					if (!isRefresh) {
						pageNum--;
					}
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
					FactoryUtil.throwException(SearchProjectActivity.this, e);
				}

				@Override
				public void onSuccess(ProjectBase projectBase) {
					if (isRefresh) {
						projectLists.clear();
					}

					if (projectBase != null) {
						List<ProjectList> list = projectBase.getList();
						if (list != null) {
							projectLists.addAll(list);
						}
						// More data is offered only while the server's page count exceeds pageNum:
						// with 3 pages, loading page 3 disables load-more. A null body leaves the
						// flag as it was.
						int totalPage = projectBase.getPages();
						if (totalPage > pageNum) {
							refreshLayout.setNoMoreData(false);
						} else {
							refreshLayout.setNoMoreData(true);
						}
					}
					if (projectLists.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					// The adapter is reused only for the same category; a refresh hands it the
					// whole list, and a load-more passes pageNum - 1 and pageSize, which are 1 and
					// 20 for page 2. Otherwise a new adapter is built over the shared list.
					if (projectListAdapter != null && category.equals(lastCategory)) {
						if (isRefresh) {
							projectListAdapter.setProjectLists(projectLists);
						} else {
							projectListAdapter.setData(pageNum - 1, pageSize);
						}
					} else {
						projectListAdapter = new ProjectListAdapter(SearchProjectActivity.this, projectLists);
						projectListAdapter.setOnItemClickListener(SearchProjectActivity.this);
						recycler.setAdapter(projectListAdapter);
						lastCategory = category;
					}
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
			});
		} else {
			// Shipment search uses query parameters rather than a JSON body. The keyword is encoded,
			// and a null keyword is sent as an empty one.
			HttpManager.get("/factory_api/ship/appList?pageNum=" + pageNum + "&pageSize=" + pageSize + "&sortType=1&all=1" + "&keyWord=" + Uri.encode(keyword != null ? keyword : "")).execute(new SimpleCallBack<ShipmentBase>() {

				@Override
				public void onError(ApiException e) {
					if (!isRefresh) {
						pageNum--;
					}
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
					FactoryUtil.throwException(SearchProjectActivity.this, e);
				}

				@Override
				public void onSuccess(ShipmentBase shipmentBase) {
					if (isRefresh) {
						shipmentList.clear();
					}
					if (shipmentBase != null) {
						List<Shipment> list = shipmentBase.getList();
						if (list != null) {
							shipmentList.addAll(list);
						}
						int totalPage = shipmentBase.getPages();
						if (totalPage > pageNum) {
							refreshLayout.setNoMoreData(false);
						} else {
							refreshLayout.setNoMoreData(true);
						}
					}
					if (shipmentList.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					// Same reuse rule as the project branch, applied to the shipment adapter and
					// list.
					if (shipmentProjectListAdapter != null && category.equals(lastCategory)) {
						if (isRefresh) {
							shipmentProjectListAdapter.setProjectLists(shipmentList);
						} else {
							shipmentProjectListAdapter.setData(pageNum - 1, pageSize);
						}
					} else {
						shipmentProjectListAdapter = new ShipmentProjectListAdapter(SearchProjectActivity.this, shipmentList);
						shipmentProjectListAdapter.setOnItemClickListener(SearchProjectActivity.this);
						recycler.setAdapter(shipmentProjectListAdapter);
						lastCategory = category;
					}
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
				}
			});

		}
	}

	/**
	 * A different selection clears every select flag, marks only the chosen entry and restarts at
	 * page 1 as a refresh.
	 */
	@Override
	public void onSelect(int position) {
		selectWindow.dismiss();
		if (category != workPositions.get(position).getCategory()) {
			positionName.setText(workPositions.get(position).getCategoryName());
			for (Category category : workPositions) {
				category.setSelect(false);
			}
			workPositions.get(position).setSelect(true);
			category = workPositions.get(position).getCategory();
			positionName.setText(workPositions.get(position).getCategoryName());
			selectWindow.setList(workPositions);
			isRefresh = true;
			pageNum = 1;
			request(category);
		}
	}

	@OnClick({R.id.select, R.id.cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.select:
				// The drop-down is anchored to the selector's parent, not to the selector itself.
				selectWindow.showAsDropDown((View) select.getParent(), 0, 0);
				break;
			case R.id.cancel:
				finish();
				break;
		}
	}

	/**
	 * The position indexes the list of the category whose adapter is shown, which stays the old
	 * one while a switch to another category has not loaded.
	 */
	@Override
	public void onItemClick(int position) {
		if ("9".equals(lastCategory)) {
			Intent intent = new Intent(this, SendProjectDetailActivity.class);
			intent.putExtra("id", shipmentList.get(position).getId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ProjectDetailActivity.class);
			intent.putExtra("id", projectLists.get(position).getId());
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// pageNum is advanced before the request and rolled back if the request fails.
		isRefresh = false;
		pageNum++;
		request(category);
	}

	/**
	 * Without categories, the identity is fetched again, and checkStatus then searches only if a
	 * keyword exists.
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		isRefresh = true;
		pageNum = 1;
		if (CollUtil.isNotEmpty(workPositions)) {
			request(category);
		} else {
			requestIdentity();
		}
	}

	/**
	 * Only the search action is handled and consumed by returning true; other editor actions fall
	 * through to default handling.
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			keyword = search.getText().toString();
			isRefresh = true;
			pageNum = 1;
			if (CollUtil.isNotEmpty(workPositions)) {
				request(category);
			} else {
				requestIdentity();
			}
			//搜索完成后主动收起键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

			return true;
		}
		return false;
	}
}
