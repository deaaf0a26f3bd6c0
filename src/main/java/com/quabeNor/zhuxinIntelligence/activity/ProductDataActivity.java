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
import com.quabeNor.zhuxinIntelligence.adapter.ProductDataAdapter;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 产品资料: the material groups of one product ("productId"), two rows a group; a group's "more"
 * opens MaterialMoreActivity.
 */
public class ProductDataActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_data);
        ButterKnife.bind(this);
        title.setText("产品资料");
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        request(getIntent().getIntExtra("productId", 0));
    }

    private void request(int productId) {
        HttpManager.get(PrimaryUrl.APP_DATA_URL + "?productId=" + productId).execute(new SimpleCallBack<ProductData>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ProductDataActivity.this, e);
            }

            @Override
            public void onSuccess(ProductData response) {
                // ProductDataAdapter needs a list: a reply without groups shows nothing.
                if (response != null && response.getOthers() != null) {
                    recycler.setAdapter(new ProductDataAdapter(ProductDataActivity.this, response.getOthers(), false));
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
