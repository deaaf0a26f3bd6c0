/*
 * Shows the routes passed in as "workStageLine" by line name. A tap clears every route's flag and
 * then sets the tapped one, so after any tap exactly one is selected. StageAdapter works on the
 * activity's list field, and the confirm button returns it under "workStage". Back closes without
 * a result.
 */
package com.quabeNor.zhuxinIntelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.WorkStage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one route from the caller's "workStageLine"; returns the list as "workStage" with only
 * the picked route selected.
 */
public class SelectWorkStageActivity extends BaseActivity {

    private List<WorkStage> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_list);
        ((TextView) findViewById(R.id.title)).setText("选择工段路线");
        // A missing extra falls back to an empty list, so getItemCount returns 0 instead of
        // failing.
        list = (List<WorkStage>) getIntent().getSerializableExtra("workStageLine");
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(new StageAdapter());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.bt).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Returned even if no row was tapped; the flags are then exactly as the caller sent
            // them.
            intent.putExtra("workStage", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private class StageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(SelectWorkStageActivity.this).inflate(R.layout.select_check_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WorkStage stage = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(stage.getLineName());
            ((ImageView) holder.itemView.findViewById(R.id.select)).setImageResource(stage.isSelect() ? R.mipmap.select : R.mipmap.unselect);
            holder.itemView.setOnClickListener(v -> {
                // Clearing every flag before setting the tapped one keeps a single pick. With
                // route A selected, tapping C leaves only C selected, and tapping an already
                // selected route keeps it selected.
                for (WorkStage workStage : list) {
                    workStage.setSelect(false);
                }
                stage.setSelect(true);
                // The whole list is redrawn because the previously picked row changed too.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
