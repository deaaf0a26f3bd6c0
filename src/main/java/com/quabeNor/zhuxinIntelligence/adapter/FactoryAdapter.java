/*
 * Backs a dropdown or list of Factory entries that can be narrowed by typing, and shows each
 * entry's company name in a factory_item row. getView, getCount, getItem and getFactory all read
 * factoryList, which holds the filtered result once a filter has run. MyFilter copies the full
 * list into mOriginalValues on its first run, then filters from that copy on a background thread.
 * publishResults swaps the result in on the UI thread. setFactoryList drops the copy, so the next
 * filter starts from the new data.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quabeNor.zhuxinIntelligence.R;
import com.quabeNor.zhuxinIntelligence.entity.Factory;

import java.util.ArrayList;
import java.util.List;

public class FactoryAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<Factory> factoryList;
    /**
     * Set on the first filter pass after construction or setFactoryList, so filtering always reads
     * the list last set.
     */
    private List<Factory> mOriginalValues; // Original Values

    public FactoryAdapter(Context context, List<Factory> factoryList) {
        this.context = context;
        this.factoryList = factoryList;
    }

    public void setFactoryList(List<Factory> factoryList) {
        this.factoryList = factoryList;
        // Without this reset, filtering would keep working on the copy of the previous list.
        mOriginalValues = null;
        notifyDataSetChanged();
    }

    /**
     * The position refers to the currently filtered list, so callers must use positions from the
     * view they are showing.
     */
    public Factory getFactory(int position) {
        return factoryList.get(position);
    }

    @Override
    public int getCount() {
        return factoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return factoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, which changes when the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.factory_item, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(factoryList.get(position).getCompany());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is made on every call, but each of them reads and writes this
        // adapter's shared lists.
        return new MyFilter();
    }

    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The copy is made once, so later searches run against the full list and not against
            // the last result.
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<>(factoryList); // saves the original data in mOriginalValues
            }

            // Keeps the factories whose company name contains the typed text
            int count = mOriginalValues.size();
            final ArrayList<Factory> newValues = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                Factory factory = mOriginalValues.get(i);
                String name = factory.getCompany();
                if (name != null) {
                    // The match is on a substring anywhere in the name, so "Steel" matches "Acme
                    // Steel Works". A null prefix keeps nothing, an empty prefix keeps every entry
                    // that has a name, and entries with a null company are always left out.
                    if (prefix != null && name.contains(prefix)) {
                        newValues.add(factory);
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Now we have to inform the adapter about the new list filtered
            factoryList = (List<Factory>) results.values;
            // With no matches the adapter reports its data as invalid rather than merely changed,
            // while factoryList is still replaced with the empty list.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    private class ViewHolder {
        TextView tv;
    }
}
