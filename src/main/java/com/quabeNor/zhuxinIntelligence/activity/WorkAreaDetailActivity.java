/*
 * Shows one sub-area's products from a serialized SubListBean in the intent; this screen sends no
 * request.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.WorkAreaDetailAdapter;
import com.quabeNor.zhuxinIntelligence.entity.AreaStatistics;

import java.util.ArrayList;

/**
 * The products of one sub-area ("subListBean", passed in whole); a product opens its task.
 */
public class WorkAreaDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_area_detail);
        ButterKnife.bind(this);
        // The extra is cast back from getSerializableExtra and is null when the intent lacks it.
        AreaStatistics.SubListBean subListBean = (AreaStatistics.SubListBean) getIntent().getSerializableExtra("subListBean");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Without the extra the title stays unset and no adapter is attached, so the list is
        // blank.
        if (subListBean != null) {
            title.setText(subListBean.getSubItemName());
            // A null product list becomes an empty one, so the adapter always receives a list.
            recycler.setAdapter(new WorkAreaDetailAdapter(this, subListBean.getProductItemList() != null
                    ? subListBean.getProductItemList() : new ArrayList<>()));
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
