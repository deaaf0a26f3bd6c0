/*
 * Previews one record and shares it to WeChat as a web page link. The caller passes one of four
 * record types through setData before the dialog is shown. onCreate picks the first non-null one
 * in a fixed order: production order, then production record, then shipment, then shipment record.
 * Orders show a two-column grid of images, and records show one square image. The share button
 * uses the same order to choose a showShare overload, which fills ShareSDK parameters with a
 * title, text, link, optional image URL and web page type, then shares to the WeChat platform.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.ShareProjectItemAdapter;
import com.quabeNor.zhuxinIntelligence.entity.CodeFile;
import com.quabeNor.zhuxinIntelligence.entity.FlowProject;
import com.quabeNor.zhuxinIntelligence.entity.ProductDetailVO;
import com.quabeNor.zhuxinIntelligence.entity.ProjectProduct;
import com.quabeNor.zhuxinIntelligence.entity.Shipment;
import com.quabeNor.zhuxinIntelligence.entity.ShipmentRecord;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.share)
    LinearLayout share;

    @BindView(R.id.share_recycler)
    RecyclerView shareRecycler;

    @BindView(R.id.product_name)
    TextView productName;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.share_title)
    TextView shareTitle;

    @BindView(R.id.image)
    ImageView image;

    /**
     * Callers are expected to set only one of these; if several are set, the first in the order
     * above wins both for the preview and for sharing.
     */
    private FlowProject flowProject;
    private ProductDetailVO productDetailVO;
    private Shipment shipment;
    private ShipmentRecord shipmentRecord;

    private Context context;

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * onCreate reads these fields once, so a setData call after the dialog is first shown does not
     * change the preview, though it can change what the share button sends.
     */
    public void setData(FlowProject flowProject) {
        this.flowProject = flowProject;
    }

    public void setData(ProductDetailVO productDetailVO) {
        this.productDetailVO = productDetailVO;
    }

    public void setData(Shipment shipment) {
        this.shipment = shipment;
    }

    public void setData(ShipmentRecord shipmentRecord) {
        this.shipmentRecord = shipmentRecord;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.remind_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (DensityUtil.getScreenSize(getContext()).x * 0.85);
        window.setAttributes(layoutParams);

        if (flowProject != null) {//生产单
            shareRecycler.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            shareRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            // Builds the grid from each product's cover file in product order; with no products
            // the recycler gets no adapter and shows nothing.
            if (CollUtil.isNotEmpty(flowProject.getProducts())) {
                List<CodeFile> files = new ArrayList<>();
                for (ProjectProduct projectProduct : flowProject.getProducts()) {
                    files.add(projectProduct.getCoverFile());
                }
                shareRecycler.setAdapter(new ShareProjectItemAdapter(context, files));
            }
            // The name and the count line appear only when the order has a project attached.
            if (flowProject.getProject() != null) {
                productName.setText(flowProject.getProject().getProjectName());
                count.setText("产品：" + flowProject.getCount() + "件");
            }
            shareTitle.setText("分享生产单");
        } else if (productDetailVO != null) {//生产记录
            shareRecycler.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // The image is a square sized to the dialog width less 40 dp; on a 1080-wide screen
            // that is 918 minus the pixel value dip2px returns for 40 dp, for example 918 − 120 =
            // 798 if it returns 120.
            int w = (int) (DensityUtil.getScreenSize(getContext()).x * 0.85 - DensityUtil.dip2px(context, 40.0F));
            image.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            if (productDetailVO.getFiles() != null) {
                // The file key is appended to a fixed storage host to form the URL; the memory
                // cache is skipped and the decode is sized to w.
                Glide.with(context).load("http://oss.example/" + productDetailVO.getFiles().getKey()).apply(new RequestOptions().skipMemoryCache(true).override(w)).into(image);
            }
            productName.setText(productDetailVO.getProductName());
            count.setText("生产单：" + productDetailVO.getProjectName());
            shareTitle.setText("分享生产记录");
        } else if (shipment != null) {//发货单
            shareRecycler.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            shareRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            // Shipments pass their own file list straight to the adapter instead of collecting
            // cover files.
            if (CollUtil.isNotEmpty(shipment.getFiles())) {
                shareRecycler.setAdapter(new ShareProjectItemAdapter(context, shipment.getFiles()));
            }
            productName.setText(shipment.getSequenceNo());
            count.setText("产品：" + shipment.getProductCount() + "件");
            shareTitle.setText("分享发货单");
        } else if (shipmentRecord != null) {//发货记录
            shareRecycler.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            int w = (int) (DensityUtil.getScreenSize(getContext()).x * 0.85 - DensityUtil.dip2px(context, 40.0F));
            image.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            if (shipmentRecord.getFile() != null) {
                Glide.with(context).load("http://oss.example/" + shipmentRecord.getFile().getKey()).apply(new RequestOptions().skipMemoryCache(true).override(w)).into(image);
            }
            productName.setText(shipmentRecord.getProductName());
            count.setText("发货单：" + shipmentRecord.getSequenceNo());
            shareTitle.setText("分享发货记录");
        }
    }

    /**
     * Builds a web page share whose link is the record's share URL; title and text repeat the
     * preview's product name and production order line, and the image is added only when the
     * record has a file.
     */
    private void showShare(ProductDetailVO vo) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(vo.getProductName());
        sp.setText("生产单：" + vo.getProjectName());
        sp.setUrl(vo.getShareUrl());
        if (vo.getFiles() != null) {
            sp.setImageUrl("http://oss.example/" + vo.getFiles().getKey());
        }
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //创建平台对象
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        weChatFriend.share(sp);
    }

    private void showShare(FlowProject flowProject) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (flowProject.getProject() != null) {
            sp.setTitle(flowProject.getProject().getProjectName());
        }

        // The count text is set even when no project is attached and the title stays unset.
        sp.setText("产品：" + flowProject.getCount() + "件");
        // Only the first product's cover is used as the share image, and only when that product
        // has one.
        if (CollUtil.isNotEmpty(flowProject.getProducts()) && flowProject.getProducts().get(0).getCoverFile() != null) {
            sp.setImageUrl("http://oss.example/" + flowProject.getProducts().get(0).getCoverFile().getKey());
        }

        sp.setUrl(flowProject.getShareUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //创建平台对象
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        weChatFriend.share(sp);
    }

    private void showShare(Shipment shipment) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shipment != null) {
            sp.setTitle(shipment.getSequenceNo());

            sp.setText("产品：" + shipment.getProductCount() + "件");
        }

        // The share image comes from the first product response's file, not from the files shown
        // in the preview grid.
        if (CollUtil.isNotEmpty(shipment.getProductResponses()) && shipment.getProductResponses().get(0).getFile() != null) {
            sp.setImageUrl("http://oss.example/" + shipment.getProductResponses().get(0).getFile().getKey());
        }

        sp.setUrl(shipment.getShareUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //创建平台对象
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        weChatFriend.share(sp);
    }

    /**
     * Title, text and image mirror the shipment record preview; the link is the record's share
     * URL.
     */
    private void showShare(ShipmentRecord shipmentRecord) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (shipmentRecord != null) {
            sp.setTitle(shipmentRecord.getProductName());

            sp.setText("发货单：" + shipmentRecord.getSequenceNo());
        }

        if (shipmentRecord.getFile() != null) {
            sp.setImageUrl("http://oss.example/" + shipmentRecord.getFile().getKey());
        }

        sp.setUrl(shipmentRecord.getShareUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //创建平台对象
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        weChatFriend.share(sp);
    }

    @OnClick({R.id.close, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.share:
                if (flowProject != null) {
                    showShare(flowProject);
                } else if (productDetailVO != null) {
                    showShare(productDetailVO);
                } else if (shipment != null) {
                    showShare(shipment);
                } else if (shipmentRecord != null) {
                    showShare(shipmentRecord);
                }
                break;
        }
    }

}
