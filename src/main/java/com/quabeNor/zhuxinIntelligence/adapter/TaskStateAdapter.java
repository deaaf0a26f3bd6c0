/*
 * Shows a set of ScreenState labels. Selected labels are drawn white on the state_selected
 * background, and the others dark on state_normal. The class extends RecyclerView.Adapter directly
 * and reports taps through its own OnStateClickListener. Each tap passes both the position and the
 * type value given to the constructor. Nothing here changes isSelect, so the highlight only
 * changes when the rows are rebound, for example after setList.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.ScreenState;

import java.util.List;

public class TaskStateAdapter extends RecyclerView.Adapter<TaskStateAdapter.StateHolder> {

    private Context context;
    private List<ScreenState> list;
    /**
     * Passed unchanged to every click callback. It is not read anywhere else.
     */
    private int type;
    private OnStateClickListener onStateClickListener;

    public TaskStateAdapter(Context context, List<ScreenState> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setList(List<ScreenState> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnStateClickListener(OnStateClickListener onStateClickListener) {
        this.onStateClickListener = onStateClickListener;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes on screen_item's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.screen_item, null);
        return new StateHolder(view);
    }

    @Override
    public void onBindViewHolder(StateHolder holder, final int position) {
        // A position at or past the list size leaves the row unbound.
        if (position < list.size()) {
            holder.text.setText(list.get(position).getStr());
            if (list.get(position).isSelect()) {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.text.setBackgroundResource(R.drawable.state_selected);
            } else {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.bg_main_black));
                holder.text.setBackgroundResource(R.drawable.state_normal);
            }
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the bind-time position together with type. The listener must be set
                    // before any label is tapped, because it is called directly.
                    onStateClickListener.onClick(position, type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnStateClickListener {
        void onClick(int position, int type);
    }

    class StateHolder extends RecyclerView.ViewHolder {
        TextView text;

        public StateHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
