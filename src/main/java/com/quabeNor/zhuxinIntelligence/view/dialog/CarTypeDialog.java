/*
 * Shows a bottom sheet listing four vehicle sizes and records the one the user taps. The rows are
 * built in onCreate from the fixed descriptions array, numbered 1 to 4, and handed to CarAdapter.
 * A tap marks only that row as selected, closes the dialog and stores the row for getSelectCar.
 */
package com.quabeNor.zhuxinIntelligence.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.adapter.BaseRecyclerViewAdapter;
import com.quabeNor.zhuxinIntelligence.adapter.CarAdapter;
import com.quabeNor.zhuxinIntelligence.entity.CarType;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CarTypeDialog extends Dialog implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private CarAdapter carAdapter;
    private ImageView close;
    private List<CarType> carTypeList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Array order sets each row's type number: index 0 becomes type 1 and the last entry type 4.
     */
    private String[] descriptions = new String[]{"4.2米 载重5吨以内 12立方左右", "6.8米 载重8吨以内 40立方左右",
            "9.6米 载重10吨以内 59立方左右", "13米车 载重10吨以上 85立方左右"};
    private CarType selectCar;

    /**
     * Returns null until a row has been tapped; after that it keeps the last tapped entry, also
     * across later showings.
     */
    public CarType getSelectCar() {
        return selectCar;
    }

    public CarTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.showDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, and 40% of screen height, e.g. 2340 px tall gives 936 px.
        lp.width = DensityUtil.getScreenSize(getContext()).x;
        lp.height = (int) (DensityUtil.getScreenSize(getContext()).y * 0.4);
        window.setAttributes(lp);

        close = findViewById(R.id.close);
        recyclerView = findViewById(R.id.recycler);
        // Rows are appended to a list created with the dialog, so this loop relies on onCreate
        // running once per instance.
        for (int i = 0; i < descriptions.length; i++) {
            CarType carType = new CarType();
            carType.setDescribe(descriptions[i]);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Every flag is cleared before the tapped one is set, so at most one row is selected; the
        // whole list is then pushed back to the adapter to redraw.
        for (CarType carType : carTypeList) {
            carType.setIsSelected(false);
        }
        carTypeList.get(position).setIsSelected(true);
        carAdapter.setCarTypeList(carTypeList);
        dismiss();
        selectCar = carTypeList.get(position);
    }
}
