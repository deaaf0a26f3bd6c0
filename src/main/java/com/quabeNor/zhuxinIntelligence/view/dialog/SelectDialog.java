/*
 * Shows a centred list of Storage entries and passes the tapped row's position to an
 * OnItemClickListener. The caller supplies the list and the listener before the dialog is created,
 * onCreate sizes the window and builds a StorageAdapter over that list, and the dialog closes only
 * through its close button or a cancel.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.StorageAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Storage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class SelectDialog extends Dialog implements BaseRecyclerViewAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private StorageAdapter storageAdapter;
    /**
     * Handed to the adapter in onCreate, so setStorageList must run before the dialog is first
     * shown.
     */
    private List<Storage> storageList;
    private OnItemClickListener onItemClickListener;
    private ImageView close;
    private Activity activity;

    public interface OnItemClickListener {
        void onStorageItemClick(int position);
    }

    public void setStorageList(List<Storage> storageList){
        this.storageList = storageList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectDialog(@NonNull Context context , int themeResId) {
        super(context, themeResId);
        // The cast means the constructor only accepts an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window takes 83% of the screen width and 60% of its height; a 1080×1920 screen gives
        // 896×1152 pixels after truncation.
        layoutParams.width = (int) (DensityUtil.getScreenSize(activity).x * 0.83);
        layoutParams.height = (int) (DensityUtil.getScreenSize(activity).y * 0.6);
        window.setAttributes(layoutParams);
        recyclerView = findViewById(R.id.recycler);
        close = findViewById(R.id.close);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        storageAdapter = new StorageAdapter(activity,storageList);
        storageAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(storageAdapter);
        close.setOnClickListener(view -> dismiss());
    }

    /**
     * Only forwards the position and leaves the dialog open, so closing it after a pick is up to
     * the listener; the listener must be set before any tap.
     */
    @Override
    public void onItemClick(int position) {
        onItemClickListener.onStorageItemClick(position);
    }
}
