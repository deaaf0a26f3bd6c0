/*
 * Shows every row of one product-data group, with all content taken from the starting intent;
 * nothing is fetched. The list arrives as a serialized extra and goes to a NewColorAdapter, whose
 * third argument is true, over a vertical list whose rows are separated by 10dp gaps in the bg
 * colour.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.NewColorAdapter;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

/**
 * The whole list of one product-data group, which ProductDataAdapter cuts to two rows. Opened
 * with "title" (the group's name), "num" (the count text, e.g. "（共5条）") and "list".
 */
public class MaterialMoreActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_more);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("title"));
        count.setText(getIntent().getStringExtra("num"));
        // Unchecked cast: the sender must put a list of ProductData.OthersBean.ListBean under
        // "list" for the rows to work.
        List<ProductData.OthersBean.ListBean> list = (List<ProductData.OthersBean.ListBean>) getIntent().getSerializableExtra("list");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The gap is converted from 10dp to pixels for this device; for example, it is 30px at
        // density 3.
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 10), ContextCompat.getColor(this, R.color.bg)));
        recycler.setAdapter(new NewColorAdapter(this, list, true));
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
