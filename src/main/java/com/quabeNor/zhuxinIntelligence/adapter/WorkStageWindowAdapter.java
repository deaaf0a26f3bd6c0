/*
 * Shows one row per StageEmployee: the sub-work item name, the single wage formatted as money, a
 * nested list of that stage's employees and a coloured status badge. Rows are inflated from
 * product_work_stage. Each WindowHolder has its views bound and gets a vertical
 * LinearLayoutManager once, and onBindViewHolder fills them for each position. setStageList swaps
 * the backing list and redraws every row.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.StageEmployee;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;

import java.util.List;

public class WorkStageWindowAdapter extends BaseRecyclerViewAdapter<WorkStageWindowAdapter.WindowHolder> {

	private Context context;

	private List<StageEmployee> stageList;

	public void setStageList(List<StageEmployee> stageList) {
		this.stageList = stageList;
		notifyDataSetChanged();
	}

	public WorkStageWindowAdapter(Context context,List<StageEmployee> stageList) {
		this.context = context;
		this.stageList = stageList;
	}

	@Override
	public int getItemCount() {
		// stageList must be non-null, so a null list passed to the constructor or to setStageList
		// fails here.
		return stageList.size();
	}

	@NonNull
	@Override
	public WindowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.product_work_stage,parent,false);
		return new WindowHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull WindowHolder holder, int position) {
		StageEmployee employee = stageList.get(position);
		if(employee != null){
			holder.name.setText(employee.getSubWorkItemName());
			holder.price.setText(FactoryUtil.formatMoney(employee.getSingleWages()));
			if(CollUtil.isNotEmpty(employee.getEmployeeInfo())){
				holder.recycler.setVisibility(View.VISIBLE);
				// A fresh StageEmployeeAdapter is set on every bind, so a recycled holder never
				// keeps the previous stage's employees.
				holder.recycler.setAdapter(new StageEmployeeAdapter(context,employee.getEmployeeInfo()));
			}else{
				holder.recycler.setVisibility(View.GONE);
			}
			// Status 0 hides the badge. Status 1 shows the in-progress label and status 2 the
			// completed label. Any other value, for example 3, shows the paused label, and each
			// label has its own background drawable and text colour.
			if(employee.getStatus() == 0){
				holder.status.setVisibility(View.GONE);
			}else{
 				holder.status.setVisibility(View.VISIBLE);
 				if(employee.getStatus() == 1){
				    holder.status.setText("执行中");
				    holder.status.setBackgroundResource(R.drawable.round_4caddf);
				    holder.status.setTextColor(ContextCompat.getColor(context, R.color.color_4CADDF));
				}else if(employee.getStatus() == 2) {
                    holder.status.setText("已完成");
                    holder.status.setBackgroundResource(R.drawable.round_1dcaa4);
                    holder.status.setTextColor(ContextCompat.getColor(context, R.color.color_1DCAA4));
                }else{
                    holder.status.setText("已暂停");
                    holder.status.setBackgroundResource(R.drawable.round_ef4c4c);
                    holder.status.setTextColor(ContextCompat.getColor(context, R.color.color_EF4C4C));
				}
			}
		}
	}

	/**
	 * The class is non-static so its constructor can reach the adapter's context for the layout
	 * manager.
	 */
	class WindowHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.status)
		TextView status;
		@BindView(R.id.recycler)
		RecyclerView recycler;
		@BindView(R.id.price)
		TextView price;

		public WindowHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);
			// This must follow ButterKnife.bind, which assigns recycler. It is set only once per
			// holder because holders are reused across positions.
			recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
		}
	}
}
