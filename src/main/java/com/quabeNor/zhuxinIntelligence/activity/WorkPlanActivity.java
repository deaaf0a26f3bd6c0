/*
 * Fetches one product's flow detail once. It uses projectId and productId from the intent, each 0
 * when missing, plus category. From the reply it fills the product name, loads the chart into the
 * ImageView with Glide, and builds the assignee table. flowableImage links the reply to the click
 * handler, because a tap on the chart passes that same string to PictureActivity. Nothing is
 * retried, and an error goes to FactoryUtil.throwException.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.PlanAdapter;
import com.quabeNor.zhuxinIntelligence.entity.FlowableDetail;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 工艺流程: the flow chart of a product and who is assigned to each step. Opened with
 * "projectId", "productId" and "category"; a tap on the chart opens it full screen.
 */
public class WorkPlanActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    // The chart as the server sends it (a base64 image); null until the reply arrives.
    private String flowableImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_plan);
        ButterKnife.bind(this);
        title.setText("工艺流程");
        // The layout manager is set now, but the adapter only arrives with the reply.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        request();
    }

    private void request() {
        // For example, projectId 12, productId 5 and category "3" give
        // ?projectId=12&productId=5&category=3 after the detail path.
        String url = PrimaryUrl.FLOWABLE_DETAIL_URL + "?projectId=" + getIntent().getIntExtra("projectId", 0)
                + "&productId=" + getIntent().getIntExtra("productId", 0) + "&category=" + getIntent().getStringExtra("category");
        HttpManager.get(url).execute(new SimpleCallBack<FlowableDetail>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(WorkPlanActivity.this, e);
            }

            @Override
            public void onSuccess(FlowableDetail response) {
                if (response != null) {
                    productName.setText(response.getProductName());
                    flowableImage = response.getFlowableImage();
                    if (flowableImage != null) {
                        // fitCenter keeps the whole chart visible. skipMemoryCache(true) keeps it
                        // out of Glide's memory cache, so each load decodes it again.
                        Glide.with(WorkPlanActivity.this).load(flowableImage)
                                .apply(new RequestOptions().fitCenter().skipMemoryCache(true)).into(iv);
                    }
                    // PlanAdapter draws row 0 as the header band, so the column names go first.
                    FlowableDetail.AssigneeResponseVO header = new FlowableDetail.AssigneeResponseVO();
                    header.setName("工序");
                    // The header row fills the assignee column with a single label, just as each
                    // step lists its assignees.
                    header.setAssigneeListName(Collections.singletonList("负责人"));
                    List<FlowableDetail.AssigneeResponseVO> list = new ArrayList<>();
                    list.add(header);
                    // A null assignee list leaves only the header row; a reply with three steps
                    // gives four rows.
                    if (response.getAssigneeForDefList() != null) {
                        list.addAll(response.getAssigneeForDefList());
                    }
                    // A new adapter is built for each reply instead of updating an old one.
                    recycler.setAdapter(new PlanAdapter(WorkPlanActivity.this, list));
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv:
                // Taps before the chart has arrived do nothing. The chart is wide, so it is shown
                // turned a quarter ("line").
                if (flowableImage != null) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("imageUrl", flowableImage);
                    intent.putExtra("line", true);
                    startActivity(intent);
                    // Fade animations replace the default transition into the picture screen.
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
        }
    }
}
