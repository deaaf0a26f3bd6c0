/*
 * Bottom sheet that lets the user pick one of four fixed logistics companies, then writes the
 * chosen label into a TextView supplied by the caller. onCreate sizes the window, builds the
 * CarType list from the companies array and hands it to a CarAdapter. The adapter sends item
 * clicks back to onItemClick, and the close button goes to onClick. The selection flags live on
 * the shared carTypeList, so the adapter and the dialog work on the same objects.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.CarAdapter;
import com.quabeNor.zhuxinIntelligence.entity.CarType;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticDialog extends Dialog implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private CarAdapter carAdapter;
    private ImageView close;
    private List<CarType> carTypeList = new ArrayList<>();
    /**
     * Display labels; each index i becomes a CarType with type i + 1, so the first entry gets type
     * 1 and the fourth gets type 4.
     */
    private String[] companies = {"顺丰物流", "德邦物流", "圆通快递", "中通快递"};
    private RecyclerView recyclerView;
    private Context context;
    private TextView textView;

    public LogisticDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Sets the TextView that receives the chosen label; it must be set before an item is picked,
     * because onItemClick writes to it.
     */
    public void setView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.showDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getScreenSize(getContext()).x;
        // Full screen width and 40% of screen height, cast down: on a 1080x1920 screen the sheet
        // is 1080 by 768.
        layoutParams.height = (int) (DensityUtil.getScreenSize(getContext()).y * 0.4);
        window.setAttributes(layoutParams);
        close = findViewById(R.id.close);
        recyclerView = findViewById(R.id.recycler);

        for (int i = 0; i < companies.length; i++) {
            CarType carType = new CarType();
            carType.setDescribe(companies[i]);
            carType.setType(i + 1);
            carTypeList.add(carType);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        carAdapter = new CarAdapter(context, carTypeList);
        recyclerView.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clears every flag first so that only the tapped row stays selected; the adapter then
        // gets the updated list and the dialog closes before the label is written.
        for (CarType carType : carTypeList) {
            carType.setIsSelected(false);
        }
        carTypeList.get(position).setIsSelected(true);
        carAdapter.setCarTypeList(carTypeList);
        dismiss();
        textView.setText(carTypeList.get(position).getDescribe());
    }
}
