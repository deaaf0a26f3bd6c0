/*
 * Builds a home screen of work statistics cards whose visibility depends on the signed-in
 * employee's role ids. onActivityCreated sizes the cards from the screen width, sets up the area
 * list and pull to refresh, then calls requestIdentity. Each answer from requestIdentity goes to
 * checkStatus, which hides cards for missing roles, calls requestStatistic once per held role and
 * calls requestArea when any card can show. Pull to refresh and a "userRole" bus message rerun
 * that chain. workPositions, rebuilt by checkStatus, is what the search button passes on.
 */
package com.quabeNor.zhuxinIntelligence.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.activity.HiddenTroubleListActivity;
import com.quabeNor.zhuxinIntelligence.activity.SearchResultActivity;
import com.quabeNor.zhuxinIntelligence.activity.TaskListActivity;
import com.quabeNor.zhuxinIntelligence.adapter.HomeWorkAreaAdapter;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;
import com.quabeNor.zhuxinIntelligence.entity.BusMessage;
import com.quabeNor.zhuxinIntelligence.entity.Category;
import com.quabeNor.zhuxinIntelligence.entity.FacWorkStatistic;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.UserInfo;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.ClassHeader;
import com.quabeNor.zhuxinIntelligence.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkStatisticFragment extends Fragment implements OnRefreshListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * the bound view fields can no longer be used.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.wait_produce)
    TextView waitProduce;
    @BindView(R.id.producing)
    TextView producing;
    @BindView(R.id.produce_complete)
    TextView produceComplete;
    @BindView(R.id.today_produce)
    TextView todayProduce;
    @BindView(R.id.today_producing)
    TextView todayProducing;
    @BindView(R.id.today_rework)
    TextView todayRework;
    @BindView(R.id.produce_ratio)
    TextView produceRatio;
    @BindView(R.id.pBase_text)
    TextView pBaseText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.produce_layout)
    LinearLayout produceLayout;
    @BindView(R.id.statistic_produce_layout)
    RelativeLayout statisticProduceLayout;
    @BindView(R.id.wait_check)
    TextView waitCheck;
    @BindView(R.id.check_complete)
    TextView checkComplete;
    @BindView(R.id.check_rework)
    TextView checkRework;
    @BindView(R.id.today_check)
    TextView todayCheck;
    @BindView(R.id.today_check_complete)
    TextView todayCheckComplete;
    @BindView(R.id.today_check_rework)
    TextView todayCheckRework;
    @BindView(R.id.check_ratio)
    TextView checkRatio;
    @BindView(R.id.cBase_text)
    TextView cBaseText;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.statistic_check_layout)
    RelativeLayout statisticCheckLayout;
    @BindView(R.id.wait_storage)
    TextView waitStorage;
    @BindView(R.id.storage_complete)
    TextView storageComplete;
    @BindView(R.id.today_storage)
    TextView todayStorage;
    @BindView(R.id.today_storage_complete)
    TextView todayStorageComplete;
    @BindView(R.id.storage_layout)
    LinearLayout storageLayout;
    @BindView(R.id.statistic_storage_layout)
    RelativeLayout statisticStorageLayout;
    @BindView(R.id.wait_shipment)
    TextView waitShipment;
    @BindView(R.id.shipment_complete)
    TextView shipmentComplete;
    @BindView(R.id.today_shipment)
    TextView todayShipment;
    @BindView(R.id.today_shipment_complete)
    TextView todayShipmentComplete;
    @BindView(R.id.shipment_layout)
    LinearLayout shipmentLayout;
    @BindView(R.id.statistic_shipment_layout)
    RelativeLayout statisticShipmentLayout;
    @BindView(R.id.sao)
    ImageView sao;
    @BindView(R.id.wait_trouble)
    TextView waitTrouble;
    @BindView(R.id.trouble_complete)
    TextView troubleComplete;
    @BindView(R.id.trouble_layout)
    LinearLayout troubleLayout;
    @BindView(R.id.statistic_trouble_layout)
    RelativeLayout statisticTroubleLayout;
    @BindView(R.id.statistic_layout)
    LinearLayout statisticLayout;
    @BindView(R.id.welcome_layout)
    RelativeLayout welcomeLayout;
    @BindView(R.id.trouble)
    ImageView trouble;
    @BindView(R.id.produce_line)
    View produceLine;
    @BindView(R.id.check_line)
    View checkLine;
    @BindView(R.id.storage_line)
    View storageLine;
    @BindView(R.id.shipment_line)
    View shipmentLine;
    @BindView(R.id.trouble_line)
    View troubleLine;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * Reused for each navigation click; only its latest value matters.
     */
    private Intent intent;
    private HomeWorkAreaAdapter workAreaAdapter;
    /**
     * Rebuilt from scratch on every checkStatus call and handed to the search screen, so its
     * contents always reflect the last role list received.
     */
    private List<Category> workPositions = new ArrayList<>();

    /**
     * Called by each ProgressDialogCallBack in requestStatistic to get a dialog. It builds a new
     * LoadingDialog on every call, using whatever activity the fragment has at that moment.
     */
    private IProgressDialog iProgressDialog = () -> {
        LoadingDialog dialog = new LoadingDialog(getActivity(),R.style.remind_dialog);
        dialog.setStr("请稍后...");
        return dialog;
    };
    /**
     * Created in onActivityCreated and used only by the scan button, so a click before that point
     * would find it null.
     */
    private RxPermissions rxPermissions;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), leaving the parent to add the view
        // itself.
        View view = inflater.inflate(R.layout.work_fragment, container, false);
        // Binds every @BindView field and @OnClick handler to this view; all later view access
        // depends on this having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is matched by unregistration in onDestroyView, so "userRole" messages
        // reach the fragment only while its views exist.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(getActivity());
        // 屏幕宽度
        int width = DensityUtil.getScreenSize(getActivity()).x - DensityUtil.dip2px(getActivity(), 30);
        // 控件高度
        int mHeight = (int) (width / 3.12);
        // All five cards share width = screen width minus 30 dp and height = width / 3.12. For
        // example, if the subtraction gives 990 px, then mHeight = (int)(990 / 3.12) = 317. Each
        // card needs its own params object, and CENTER_HORIZONTAL centres it in its RelativeLayout
        // parent.
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(width, mHeight);
        layoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        produceLayout.setLayoutParams(layoutParam2);
        RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(width, mHeight);
        layoutParam3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        checkLayout.setLayoutParams(layoutParam3);
        RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout.LayoutParams(width, mHeight);
        layoutParam4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        storageLayout.setLayoutParams(layoutParam4);
        RelativeLayout.LayoutParams layoutParam5 = new RelativeLayout.LayoutParams(width, mHeight);
        layoutParam5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shipmentLayout.setLayoutParams(layoutParam5);
        RelativeLayout.LayoutParams layoutParam6 = new RelativeLayout.LayoutParams(width, mHeight);
        layoutParam6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        troubleLayout.setLayoutParams(layoutParam6);
        // The banner uses the same width with height width * 0.41, truncated; for a width of 990
        // that gives (int)405.9 = 405 px.
        RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(width, (int) (width * 0.41));
        layoutParam1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // FIT_CENTER scales the whole image to fit the computed box without cropping it.
        banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        banner.setLayoutParams(layoutParam1);

        // 线
        int h = (mHeight * 2 / 3 - DensityUtil.dip2px(getActivity(), 40)) / 2;

        // Each divider is 1 dp wide and 40 dp tall, with top margin h = (two thirds of the card
        // height minus 40 dp) / 2, which centres it in the top two thirds of the card. With
        // mHeight 317 and 40 dp equal to 120 px, 317 * 2 / 3 = 211 in integer math, and h = (211 -
        // 120) / 2 = 45.
        LinearLayout.LayoutParams layoutParam7 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 1), DensityUtil.dip2px(getActivity(), 40));
        layoutParam7.topMargin = h;
        produceLine.setLayoutParams(layoutParam7);
        LinearLayout.LayoutParams layoutParam8 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 1), DensityUtil.dip2px(getActivity(), 40));
        layoutParam8.topMargin = h;
        checkLine.setLayoutParams(layoutParam8);
        LinearLayout.LayoutParams layoutParam9 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 1), DensityUtil.dip2px(getActivity(), 40));
        layoutParam9.topMargin = h;
        storageLine.setLayoutParams(layoutParam9);
        LinearLayout.LayoutParams layoutParam10 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 1), DensityUtil.dip2px(getActivity(), 40));
        layoutParam10.topMargin = h;
        shipmentLine.setLayoutParams(layoutParam10);
        LinearLayout.LayoutParams layoutParam11 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 1), DensityUtil.dip2px(getActivity(), 40));
        layoutParam11.topMargin = h;
        troubleLine.setLayoutParams(layoutParam11);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list; requestArea later hands it data through
        // setAreaStatistics.
        workAreaAdapter = new HomeWorkAreaAdapter(getActivity(), new ArrayList<>());
        recycler.setAdapter(workAreaAdapter);
        refreshLayout.setRefreshHeader(new ClassHeader(getActivity()));
        // Only pull-down refresh is enabled. It lands in onRefresh, and the spinner is stopped by
        // whichever request callback calls finishRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        text.setText(FactoryUtil.tvChangeColor(getActivity(),getActivity().getString(R.string.welcome),R.color.color_576B95,10,12));
        // Starts the identity, statistics and area chain. Until it answers, every card keeps the
        // visibility set in the layout.
        requestIdentity();
    }

    /**
     * Runs on the main thread, so it can touch views directly. Every key except "userRole" is
     * ignored, including the "tab" message this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BusMessage event) {
        if ("userRole".equals(event.getKey())) requestIdentity();
    }

    //统计事件
    private void requestStatistic(int code) {
        // The role code is appended to the path, so requests for codes 3, 2, 8, 9 and 59 each
        // fetch a separate statistic. Each callback captures its own code and updates only the
        // matching card.
        HttpManager.get("/factory_api/flow/app/statistic/" + code)
                .execute(new ProgressDialogCallBack<FacWorkStatistic>(iProgressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // An answer after onDestroyView finds the bound views null.
                        if (getView() == null) return;
                        FactoryUtil.throwException(getActivity(), e);
                        // Every statistic answer, good or bad, calls finishRefresh, so the first
                        // answer to arrive ends the pull to refresh.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(FacWorkStatistic facWorkStatistic) {
                        if (getView() == null) return;
                        refreshLayout.finishRefresh();
                        // A card becomes visible only once its statistic arrives. checkStatus
                        // hides cards for missing roles but never shows any, so a newly granted
                        // role's card appears only after its request succeeds.
                        if (code == 3) {
                            //生产统计
                            statisticProduceLayout.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the count into text. Calling setText
                            // with a plain int would instead be read as a string resource id.
                            waitProduce.setText("" + facWorkStatistic.getUnStartCount());
                            producing.setText("" + facWorkStatistic.getProOrComCount());
                            // The today rows are always hidden, so only the totals and the ratio
                            // are shown.
                            todayProduce.setVisibility(View.GONE);
                            todayProducing.setVisibility(View.GONE);
                            todayRework.setVisibility(View.GONE);
                            produceComplete.setText("" + facWorkStatistic.getTotalComOrReCount());
                            produceRatio.setText(facWorkStatistic.getRatio());

                            view1.setVisibility(View.GONE);
                        }
                        // The check card follows the same pattern as the production card. Here the
                        // third count goes to checkRework and the ratio to checkRatio.
                        if (code == 2) {
                            //质检统计
                            statisticCheckLayout.setVisibility(View.VISIBLE);
                            waitCheck.setText("" + facWorkStatistic.getUnStartCount());
                            checkComplete.setText("" + facWorkStatistic.getProOrComCount());
                            todayCheck.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);
                            todayCheckRework.setVisibility(View.GONE);
                            todayCheckComplete.setVisibility(View.GONE);
                            checkRework.setText("" + facWorkStatistic.getTotalComOrReCount());
                            checkRatio.setText(facWorkStatistic.getRatio());
                        }
                        // The storage and shipment cards show just two counts and no ratio.
                        if (code == 8) {
                            //入库统计
                            statisticStorageLayout.setVisibility(View.VISIBLE);
                            waitStorage.setText("" + facWorkStatistic.getUnStartCount());
                            storageComplete.setText("" + facWorkStatistic.getProOrComCount());
                            todayStorage.setVisibility(View.GONE);
                            todayStorageComplete.setVisibility(View.GONE);
                        }
                        if (code == 9) {
                            //出货统计
                            statisticShipmentLayout.setVisibility(View.VISIBLE);
                            waitShipment.setText("" + facWorkStatistic.getUnStartCount());
                            shipmentComplete.setText("" + facWorkStatistic.getProOrComCount());
                            todayShipment.setVisibility(View.GONE);
                            todayShipmentComplete.setVisibility(View.GONE);
                        }
                        // The trouble card sets two counts and hides nothing, since it has no
                        // today rows.
                        if (code == 59){
                            //隐患统计
                            statisticTroubleLayout.setVisibility(View.VISIBLE);
                            waitTrouble.setText("" + facWorkStatistic.getUnStartCount());
                            troubleComplete.setText("" + facWorkStatistic.getProOrComCount());
                        }
                    }

                });
    }

    //身份事件
    private void requestIdentity() {
        // Asks for the current employee. The role id list in the answer decides everything the
        // screen shows.
        HttpManager.get("/factory_api/employee/info")
                .execute(new SimpleCallBack<UserInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        // The response can arrive after the fragment has lost its view or left
                        // its activity; touching them then would fail, so the error is dropped.
                        if(getView() != null){
                            FactoryUtil.throwException(getActivity(), e);
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        if (getView() == null) return;
                        // Without a role list nothing is updated and the cards keep their previous
                        // state; only the pull to refresh ends.
                        if (data != null){
                            if (data.getRoleIds() != null){
                                checkStatus(data);
                            }
                        }
                        // When checkStatus runs, the refresh is ended later, either by a statistic
                        // callback or by checkStatus itself. This line covers only the case where
                        // checkStatus is skipped.
                        if (data == null || data.getRoleIds() == null) refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Fills the per-area list. Its callbacks never call finishRefresh, so the area answer never
     * ends the pull to refresh.
     */
    private void requestArea() {
        HttpManager.get("/factory_api/work_count/app/area/count")
                .execute(new SimpleCallBack<List<AreaStatistics>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() == null) return;
                        FactoryUtil.throwException(getActivity(), e);
                    }

                    @Override
                    public void onSuccess(List<AreaStatistics> statistics) {
                        if (getView() == null) return;
                        // A null or empty list hides the whole area section rather than showing an
                        // empty list.
                        if (CollUtil.isNotEmpty(statistics)) {
                            areaLayout.setVisibility(View.VISIBLE);
                            //刷新适配器数据
                            workAreaAdapter.setAreaStatistics(statistics);
                        } else {
                            areaLayout.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * 判断身份
     */
    private void checkStatus(UserInfo data) {
        // Clearing first keeps repeated refreshes from adding the same category twice.
        workPositions.clear();
        // Each of roles 3, 2, 8 and 9 does three things: it requests its statistic, adds a search
        // category named after that role, and, when absent, hides its card. Categories are added
        // in the order 3, 2, 8, 9. For example, role ids [2, 59] give workPositions = [category
        // "2"], requests for 2 and 59, and hide the production, storage and shipment cards.
        if (data.getRoleIds().contains(3)) {
            requestStatistic(3);
            Category category = new Category();
            category.setCategoryName("生产");
            category.setCategory("3");
            workPositions.add(category);
        } else {
            statisticProduceLayout.setVisibility(View.GONE);
        }
        if(data.getRoleIds().contains(2)) {
            requestStatistic(2);
            Category category = new Category();
            category.setCategoryName("质检");
            category.setCategory("2");
            workPositions.add(category);
        }else {
            statisticCheckLayout.setVisibility(View.GONE);
        }
        if (data.getRoleIds().contains(8)) {
            requestStatistic(8);
            Category category = new Category();
            category.setCategoryName("入库");
            category.setCategory("8");
            workPositions.add(category);
        } else {
            statisticStorageLayout.setVisibility(View.GONE);
        }
        if (data.getRoleIds().contains(9)) {
            requestStatistic(9);
            Category category = new Category();
            category.setCategoryName("发货");
            category.setCategory("9");
            workPositions.add(category);
        } else {
            statisticShipmentLayout.setVisibility(View.GONE);
        }
        // Role 59 adds no search category and does not make search visible; it only controls the
        // trouble card.
        if (data.getRoleIds().contains(59)){
            requestStatistic(59);
        }else {
            statisticTroubleLayout.setVisibility(View.GONE);
        }
        // Search shows only for roles that add a category, so it never opens with an empty
        // workPositions list.
        if (data.getRoleIds().contains(2) || data.getRoleIds().contains(3) || data.getRoleIds().contains(8) || data.getRoleIds().contains(9)) {
            search.setVisibility(View.VISIBLE);
        }else {
            search.setVisibility(View.GONE);
        }
        // Area counts are fetched only when at least one statistic card can show; with none of the
        // five roles the welcome layout is shown instead, and as no statistic is asked for, the
        // pull to refresh ends here.
        if (data.getRoleIds().contains(2) || data.getRoleIds().contains(3) || data.getRoleIds().contains(8) || data.getRoleIds().contains(9)||data.getRoleIds().contains(59)) {
            statisticLayout.setVisibility(View.VISIBLE);
            welcomeLayout.setVisibility(View.GONE);
            requestArea();
        }else {
            statisticLayout.setVisibility(View.GONE);
            welcomeLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }
        // These two static flags are overwritten on every identity answer that has a role list. A
        // role removed on the server is cleared here on the next refresh.
        if (data.getRoleIds().contains(13)){
            UserInfo.isVisitor = true;
        }else {
            UserInfo.isVisitor = false;
        }
        if (data.getRoleIds().contains(14)){
            UserInfo.isMover = true;
        }else {
            UserInfo.isMover = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so bus messages stop before the views
        // are released.
        EventBus.getDefault().unregister(this);
        // After this the bound fields are cleared. That is why every request callback checks
        // getView() first.
        unbinder.unbind();
    }

    /**
     * One handler serves every tappable element. The card ids reach this handler only while their
     * cards are visible.
     */
    @OnClick({R.id.search, R.id.text,R.id.sao, R.id.statistic_produce_layout, R.id.statistic_check_layout, R.id.statistic_storage_layout, R.id.statistic_shipment_layout,R.id.statistic_trouble_layout,R.id.trouble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                // The cast holds because the field is always the ArrayList created at declaration,
                // which implements Serializable.
                intent.putExtra("workPositions", (Serializable) workPositions);
                startActivity(intent);
                break;
            case R.id.sao:
                // Uses the RxPermissions instance created in onActivityCreated.
                FactoryUtil.startScanner(rxPermissions,getActivity(),1);
                break;
            // Each of the four process cards opens the same task list, differing only in the
            // "category" extra, which uses the same codes as the role ids and statistic requests.
            case R.id.statistic_produce_layout:
                intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("category", "3");
                startActivity(intent);
                break;
            case R.id.statistic_check_layout:
                intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("category", "2");
                startActivity(intent);
                break;
            case R.id.statistic_storage_layout:
                intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("category", "8");
                startActivity(intent);
                break;
            case R.id.statistic_shipment_layout:
                intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("category", "9");
                startActivity(intent);
                break;
            // The trouble icon and the trouble card lead to the same list, with no category extra.
            case R.id.trouble:
            case R.id.statistic_trouble_layout:
                intent = new Intent(getActivity(), HiddenTroubleListActivity.class);
                startActivity(intent);
                break;
            case R.id.text:
                // Posts a "tab" message on the default bus for other subscribers.
                BusMessage busMessage = new BusMessage();
                busMessage.setKey("tab");
                EventBus.getDefault().post(busMessage);
                break;
        }
    }

    /**
     * Refreshing reruns the whole chain starting from identity, so role changes, statistics and
     * area counts are all reloaded.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestIdentity();
    }
}
