/*
 * Shows a full-width pop-up list of Storage entries and reports which row was tapped. The
 * constructor builds the window and its adapter at once, before any list exists, so callers pass
 * data afterwards through setStorageList, which hands it to the adapter. Row taps arrive from the
 * adapter in onItemClick and are passed on by position to the listener given to
 * setOnItemClickListener.
 */
package com.quabeNor.zhuxinIntelligence.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.StorageAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Storage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.view.RecycleViewDivider;

import java.util.List;

public class SelectStorageWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {
    private Activity activity;
    private List<Storage> storageList;
    private RecyclerView recyclerView;
    private StorageAdapter storageAdapter;

    public SelectStorageWindow(Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        activity = (Activity) context;
        init();
    }

    public void setStorageList(List<Storage> storageList) {
        this.storageList = storageList;
        storageAdapter.setStorageList(storageList);
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.select_window, null);
        setContentView(view);
        setWidth(DensityUtil.getScreenSize(activity).x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, together with outside touchability, lets a touch outside the
        // window dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        recyclerView = (RecyclerView) view.findViewById(R.id.select_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1f),
                ContextCompat.getColor(activity, R.color.color_DFDFDF)));

        // storageList is still null at this point; rows appear only after setStorageList supplies
        // a list.
        storageAdapter = new StorageAdapter(activity, storageList);
        storageAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(storageAdapter);
    }

    public interface OnItemClickListener{
        void onStorageItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(int position) {
        // Requires setOnItemClickListener to have been called first; the adapter's position is
        // passed on unchanged.
        onItemClickListener.onStorageItemClick(position);
    }
}
