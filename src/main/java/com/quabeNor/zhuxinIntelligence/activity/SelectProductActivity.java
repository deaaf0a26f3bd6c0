/*
 * Shows the products passed in as "list" with a tick per row, and each tap flips that row's select
 * flag. The inner ProductAdapter reads and writes the activity's list field directly. The confirm
 * button can therefore return that same list, with its updated flags, under "list". Back closes
 * without a result.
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
import com.quabeNor.zhuxinIntelligence.entity.FlowProductItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ticks the products of a batch on and off; returns the caller's "list" with its select flags.
 */
public class SelectProductActivity extends BaseActivity {

    private List<FlowProductItem> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_list);
        ((TextView) findViewById(R.id.title)).setText("选择产品");
        // A missing extra becomes an empty list, so the adapter's size and get calls never see
        // null.
        list = (List<FlowProductItem>) getIntent().getSerializableExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(new ProductAdapter());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.bt).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(SelectProductActivity.this).inflate(R.layout.select_check_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FlowProductItem item = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.getName());
            ((ImageView) holder.itemView.findViewById(R.id.select)).setImageResource(item.isSelect() ? R.mipmap.select : R.mipmap.unselect);
            // The click toggles the flag on the bound item object itself: a row shown unselected
            // becomes selected, and a second tap unselects it.
            holder.itemView.setOnClickListener(v -> {
                item.setSelect(!item.isSelect());
                // Redraws every row so the changed icon shows.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list given in, so an absent extra shows an empty screen.
            return list.size();
        }
    }
}
