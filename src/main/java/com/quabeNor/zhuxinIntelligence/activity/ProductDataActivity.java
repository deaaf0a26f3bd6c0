/*
 * Shows the files and material groups of one product. request fetches the product by id and builds
 * a list of groups. addFiles puts the product's own drawings and material files first as groups
 * built here, then the server's other groups are appended. The result goes to a new
 * ProductDataAdapter. The groups are built fresh for each reply and nothing else changes them.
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
import com.quabeNor.zhuxinIntelligence.adapter.ProductDataAdapter;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.entity.HttpManager;
import com.quabeNor.zhuxinIntelligence.entity.PrimaryUrl;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品资料: the drawings, the material list and the material groups of one product ("productId"),
 * two rows a group; a group's "more" opens MaterialMoreActivity.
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
        // Without a "productId" extra, the request goes out with productId=0.
        request(getIntent().getIntExtra("productId", 0));
    }

    private void request(int productId) {
        // The id is a query parameter; for example, 42 gives APP_DATA_URL followed by
        // "?productId=42".
        HttpManager.get(PrimaryUrl.APP_DATA_URL + "?productId=" + productId).execute(new SimpleCallBack<ProductData>() {
            @Override
            public void onError(ApiException e) {
                FactoryUtil.throwException(ProductDataActivity.this, e);
            }

            @Override
            public void onSuccess(ProductData response) {
                // On a null reply no adapter is set, so the list stays blank.
                if (response != null) {
                    // The drawings and the material list go first, as the task detail counts them.
                    List<ProductData.OthersBean> groups = new ArrayList<>();
                    addFiles(groups, "图纸", response.getDrawingFile(), response.getProductionDrawingFile());
                    addFiles(groups, "料单", response.getMaterialFile(),
                            response.getMaterialData() != null ? response.getMaterialData().getCoverFile() : null);
                    if (response.getOthers() != null) {
                        groups.addAll(response.getOthers());
                    }
                    // A new adapter is made for each reply over the locally assembled groups.
                    recycler.setAdapter(new ProductDataAdapter(ProductDataActivity.this, groups, false));
                }
            }
        });
    }

    /**
     * A group of the product's own files, a row each named by its file, whose picture opens in
     * PictureActivity like a material's; none when the product has none of them.
     */
    private static void addFiles(List<ProductData.OthersBean> groups, String desc, CodeFile... files) {
        List<ProductData.OthersBean.ListBean> list = new ArrayList<>();
        for (CodeFile file : files) {
            // Null files are dropped. For example, a drawing without a production drawing gives a
            // "图纸" group of one row.
            if (file != null) {
                ProductData.OthersBean.ListBean row = new ProductData.OthersBean.ListBean();
                row.setName(file.getName());
                row.setMaterialFile(file);
                list.add(row);
            }
        }
        if (!list.isEmpty()) {
            ProductData.OthersBean group = new ProductData.OthersBean();
            group.setDesc(desc);
            group.setList(list);
            groups.add(group);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
