/*
 * Shows a message list that mixes section headings with message cards, choosing the layout for
 * each entry from its myAppType. getItemViewType maps types 1 and 2 to view type 1 (heading) and
 * every other value to 0 (card). onCreateViewHolder inflates message_parent or message_item to
 * match, and onBindViewHolder fills the holder according to its class. Cards report taps through
 * the OnItemClickListener given to setOnItemClickListener, and setPosition redraws a single row.
 * Each card that has images gets its own ImageAdapter in a three-column grid.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.MyMessage;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;
import com.quabeNor.zhuxinIntelligence.util.FactoryUtil;
import com.quabeNor.zhuxinIntelligence.view.GridSpacingItemDecoration;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
	
	private Context context;
	private List<MyMessage> myMessageList;
	/**
	 * Called on every card tap with no null check, so it must be set before cards can be tapped.
	 */
	private OnItemClickListener onItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public MessageAdapter(Context context, List<MyMessage> myMessageList) {
		this.context = context;
		this.myMessageList = myMessageList;
	}
	
	public void setMyMessageList(List<MyMessage> myMessageList) {
		this.myMessageList = myMessageList;
		notifyDataSetChanged();
	}

	/**
	 * Only rebinds the row from myMessageList, so the caller must already have updated the entry
	 * at that position.
	 */
	public void setPosition(int position) {
		notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return myMessageList.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (myMessageList.get(position).getMyAppType() == 1 || myMessageList.get(position).getMyAppType() == 2) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == 1) {
			View view = LayoutInflater.from(context).inflate(R.layout.message_parent, parent, false);
			viewHolder = new MessageHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
			viewHolder = new MessageChildHolder(view);
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MessageHolder) {
			MessageHolder headHolder = (MessageHolder) holder;
			// Type 1 gets the task-message heading, and type 2, the only other type routed to this
			// holder, gets the week-old heading.
			if (myMessageList.get(position).getMyAppType() == 1) {
				headHolder.task_text.setText("任务消息");
			} else {
				headHolder.task_text.setText("一周前的消息");
			}
		} else if (holder instanceof MessageChildHolder) {
			MessageChildHolder childHolder = (MessageChildHolder) holder;
			childHolder.message_title.setText(myMessageList.get(position).getTitle());
			childHolder.message_iv.setImageResource(R.mipmap.mover);
			// Status 1 hides the unread marker and 0 shows it. Any other status leaves the
			// visibility the recycled holder already had.
			if (myMessageList.get(position).getStatus() == 1) {
				childHolder.hasRead.setVisibility(View.GONE);
			} else if (myMessageList.get(position).getStatus() == 0) {
				childHolder.hasRead.setVisibility(View.VISIBLE);
			}

			if (myMessageList.get(position).getSecondTitle() != null) {
				childHolder.task_code.setVisibility(View.VISIBLE);
				childHolder.task_code.setText(myMessageList.get(position).getSecondTitle());
			} else {
				childHolder.task_code.setVisibility(View.GONE);
			}
			childHolder.message_description.setText(myMessageList.get(position).getContent());
			// The lambda reports the position captured at bind time, and the listener receives
			// that index into myMessageList.
			childHolder.layout.setOnClickListener(view -> onItemClickListener.onItemClick(position));
			childHolder.time.setText(FactoryUtil.FormatDifferentTime(myMessageList.get(position).getCreateTime()));
			// CollUtil.isNotEmpty is false for both a null and an empty list, so either one hides
			// the grid. A new ImageAdapter is set on each bind because the recycled holder may
			// still show another message's images.
			if (CollUtil.isNotEmpty(myMessageList.get(position).getImages())) {
				childHolder.recyclerView.setVisibility(View.VISIBLE);
				childHolder.recyclerView.setAdapter(new ImageAdapter(context, myMessageList.get(position).getImages()));
			} else {
				childHolder.recyclerView.setVisibility(View.GONE);
			}
		}
	}

	class MessageHolder extends RecyclerView.ViewHolder {

		TextView task_text;
		RelativeLayout task_layout;

		public MessageHolder(View itemView) {
			super(itemView);
			task_text = itemView.findViewById(R.id.task_text);
			task_layout = itemView.findViewById(R.id.task_layout);
		}
	}

	/**
	 * The views are found by id here instead of through ButterKnife. The grid's layout manager and
	 * spacing decoration are added once per holder, in the constructor rather than in
	 * onBindViewHolder, because addItemDecoration adds another decoration on each call and
	 * repeated binds would stack the spacing.
	 */
	class MessageChildHolder extends RecyclerView.ViewHolder {
		//消息头像
		ImageView message_iv;
		//是否已读
		ImageView hasRead;
		
		TextView message_title;
		//任务编码
		TextView task_code;
		TextView message_description;
		//消息时间
		TextView time;
		RelativeLayout layout;
		RecyclerView recyclerView;

		public MessageChildHolder(View itemView) {
			super(itemView);
			message_iv = itemView.findViewById(R.id.message_iv);
			hasRead = itemView.findViewById(R.id.hasRead);
			message_title = itemView.findViewById(R.id.message_title);
			task_code = itemView.findViewById(R.id.task_code);
			message_description = itemView.findViewById(R.id.message_description);
			time = itemView.findViewById(R.id.time);
			layout = itemView.findViewById(R.id.layout);
			recyclerView = itemView.findViewById(R.id.recycler);
			recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
			// The span count of 3 matches the GridLayoutManager above. The spacing is 10 dp
			// converted to pixels by DensityUtil.dip2px.
			recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(context, 10.0F), false));
		}
	}
	
}
