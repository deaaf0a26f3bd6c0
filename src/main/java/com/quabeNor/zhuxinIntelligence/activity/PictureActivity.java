package com.quabeNor.zhuxinIntelligence.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.PicturePagerAdapter;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.entity.MaterialFile;
import com.quabeNor.zhuxinIntelligence.entity.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer. It shows one picture from "imageUrl" (turned a quarter when "line"
 * is set), or pages through "list" (CodeFile), "facMaterialList" or "materialList" starting at
 * "position". A tap on a page closes it.
 */
public class PictureActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_viewer);
        ButterKnife.bind(this);

        // Unchecked casts, and missing extras give null. If several lists come, facMaterialList
        // wins over materialList, and either one replaces "list".
        List<CodeFile> files = (List<CodeFile>) getIntent().getSerializableExtra("list");
        List<ProductData.OthersBean.ListBean> facMaterialList = (List<ProductData.OthersBean.ListBean>) getIntent().getSerializableExtra("facMaterialList");
        List<MaterialFile> materialList = (List<MaterialFile>) getIntent().getSerializableExtra("materialList");
        // Material items are turned into their pictures. An item without one keeps an empty page,
        // so "position" still points at the tapped item.
        if (facMaterialList != null) {
            files = new ArrayList<>();
            for (ProductData.OthersBean.ListBean bean : facMaterialList) {
                files.add(bean.getMaterialFile() != null ? bean.getMaterialFile() : new CodeFile());
            }
        } else if (materialList != null) {
            files = new ArrayList<>();
            for (MaterialFile materialFile : materialList) {
                files.add(materialFile.getColorOrMaterial() != null ? materialFile.getColorOrMaterial() : new CodeFile());
            }
        }

        PicturePagerAdapter<CodeFile> adapter;
        if (files != null) {
            adapter = new PicturePagerAdapter<>(this, files);
        } else {
            // Without any extra this is one empty page, which a tap closes all the same.
            adapter = new PicturePagerAdapter<>(this, getIntent().getStringExtra("imageUrl"));
        }
        // setLine must come before setAdapter: the pages read it when they are made.
        adapter.setLine(getIntent().getBooleanExtra("line", false));
        viewPager.setAdapter(adapter);
        // Set after setAdapter so the page exists. A missing "position" starts at the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
