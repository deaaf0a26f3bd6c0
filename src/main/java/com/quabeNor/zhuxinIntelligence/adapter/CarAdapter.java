/*
 * Lists CarType entries as rows of text, colouring selected entries and showing a tick beside
 * them, and reports each tap to a listener with the row's position. The adapter never changes a
 * selection flag itself; whatever handles the tap must update the CarType objects and then call
 * setCarTypeList or another notify method for the rows to redraw. setOnItemClickListener must be
 * called before the first tap, since the click handler calls the listener without a null check.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.CarType;

import java.util.List;

public class CarAdapter extends BaseRecyclerViewAdapter<CarAdapter.CarHolder> {
    private List<CarType> carTypeList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CarAdapter(Context context, List<CarType> carTypeList) {
        this.context = context;
        this.carTypeList = carTypeList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and redraws every row, which is how a selection change made by the
     * listener becomes visible.
     */
    public void setCarTypeList(List<CarType> carTypeList) {
        this.carTypeList = carTypeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return carTypeList.size();
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_type_item, parent, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(CarHolder holder, final int position) {

        holder.carType.setText(carTypeList.get(position).getDescribe());
        // Both branches set colour and tick visibility, so a recycled row never keeps another
        // item's look.
        if (carTypeList.get(position).isSelected()){
            holder.carType.setTextColor(ContextCompat.getColor(context, R.color.color_4666FF));
            holder.tick.setVisibility(View.VISIBLE);
        }  else {
            holder.carType.setTextColor(ContextCompat.getColor(context, R.color.color_63687F));
            holder.tick.setVisibility(View.GONE);
        }
        // A new handler is set on each bind, carrying the position this row was bound at.
        holder.item.setOnClickListener(v -> {
            // Throws NullPointerException if setOnItemClickListener was never called.
            onItemClickListener.onItemClick(position);
        });
    }

    /**
     * Looks its views up with findViewById rather than through ButterKnife.
     */
    class CarHolder extends RecyclerView.ViewHolder {

        TextView carType;
        RelativeLayout item;
        ImageView tick;
        public CarHolder(View itemView) {
            super(itemView);
            carType = itemView.findViewById(R.id.carType);
            item = itemView.findViewById(R.id.item);
            tick = itemView.findViewById(R.id.tick);
        }
    }
}
