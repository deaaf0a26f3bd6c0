/*
 * A drop-down popup that lists four fixed sort orders, with one selected at a time. The
 * constructor builds one Sort entry per label with the first one selected. init then inflates the
 * list layout and binds a SortAdapter over that same list. Tapping a row moves the selection flag,
 * hands the list back to the adapter, reports the position to the registered listener and closes
 * the popup.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.SortAdapter;
import com.quabeNor.zhuxinIntelligence.entity.Sort;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SortPopupWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {
    private Activity activity;
    private RecyclerView recycler;
    private List<Sort> list = new ArrayList<>();
    private SortAdapter sortAdapter;
    private String[] strings = new String[]{"项目开始时间顺序", "项目开始时间倒序", "项目截止时间顺序", "项目截止时间倒序"};
    private OnPopupClickListener onPopupClickListener;

    public SortPopupWindow(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        for (int i = 0; i < strings.length; i++) {
            Sort sort = new Sort();
            sort.setName(strings[i]);
            if (i == 0) {
                sort.setIsSelect(true);
            }
            list.add(sort);
        }
        init();
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    private void init() {

        View popView = View.inflate(activity, R.layout.sort_item, null);
        setContentView(popView);
        setWidth(DensityUtil.dip2px(activity, 150));
        setHeight(DensityUtil.dip2px(activity, 180));
        setFocusable(true);
        // Focusable and outside-touchable together with a background drawable lets a touch outside
        // the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        recycler = (RecyclerView) popView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        sortAdapter = new SortAdapter(activity, list);
        sortAdapter.setOnItemClickListener(this);
        recycler.setAdapter(sortAdapter);
    }

    public void showPop(View parent, int xOff, int yOff) {
        showAsDropDown(parent, xOff, yOff);
    }

    @Override
    public void onItemClick(int position) {
        // Every flag is cleared before one is set, which keeps exactly one entry selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect(false);
        }
        list.get(position).setIsSelect(true);
        sortAdapter.setSortList(list);
        // There is no null check here, so setOnPopupClickListener must be called before any row is
        // tapped.
        onPopupClickListener.onClick(position);
        dismiss();
    }

    public interface OnPopupClickListener {
        void onClick(int position);
    }
}
