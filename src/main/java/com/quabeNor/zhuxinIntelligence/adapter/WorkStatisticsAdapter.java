/*
 * Lists employees with their name, phone and count, plus a thin bar showing each count's share of
 * a shared total. voList supplies the rows, and total is set separately and scales every bar. Rows
 * come from the work_item layout and are filled in onBindViewHolder.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.FacExecuteCountResponseVO;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

import java.util.List;

public class WorkStatisticsAdapter extends BaseRecyclerViewAdapter<WorkStatisticsAdapter.StatisticHolder> {

	private Context context;
	private List<FacExecuteCountResponseVO.FacExecuteCountEmployeeResponseVO> voList;
	/**
	 * setTotal does not redraw, so call it before setVoList, whose notifyDataSetChanged rebinds
	 * the rows with the new total.
	 */
	private int total; //总个数

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVoList(List<FacExecuteCountResponseVO.FacExecuteCountEmployeeResponseVO> voList) {
		this.voList = voList;
		notifyDataSetChanged();
	}

	public WorkStatisticsAdapter(Context context,List<FacExecuteCountResponseVO.FacExecuteCountEmployeeResponseVO> voList) {
		this.context = context;
		this.voList = voList;
	}

	@Override
	public int getItemCount() {
		return voList.size();
	}

	@NonNull
	@Override
	public StatisticHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.work_item,parent,false);
		return new StatisticHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull StatisticHolder holder, int position) {
		FacExecuteCountResponseVO.FacExecuteCountEmployeeResponseVO vo = voList.get(position);
		if(vo != null){
			// Any disabled value other than 0 appends the resigned marker to the name.
			if(vo.getDisabled() == 0){
				holder.name.setText(vo.getName());
			}else{
				holder.name.setText(vo.getName()+"（已离职）");
			}
			holder.phone.setText(vo.getPhone());
			// Appending an empty string turns the int into text, because passing the int directly
			// would be read as a string resource id.
			holder.count.setText(vo.getCount()+"");
			// Both halves are 3dp tall with width 0, so the row's width is split by weight. A
			// count of 3 out of a total of 10 gives weights 3 and 7, which fills 30% of the bar.
			holder.stageDisplay.setLayoutParams(new LinearLayout.LayoutParams(
					0, DensityUtil.dip2px(context,3f),vo.getCount()
			));
			holder.stageHidden.setLayoutParams(new LinearLayout.LayoutParams(
					0, DensityUtil.dip2px(context,3f),total-vo.getCount()
			));
		}
	}

	class StatisticHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.phone)
		TextView phone;
		@BindView(R.id.count)
		TextView count;
		@BindView(R.id.count_layout)
		LinearLayout countLayout;
		@BindView(R.id.stage_display)
		LinearLayout stageDisplay;
		@BindView(R.id.stage_hidden)
		LinearLayout stageHidden;
		@BindView(R.id.total_layout)
		LinearLayout totalLayout;


		public StatisticHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);
		}
	}

}
