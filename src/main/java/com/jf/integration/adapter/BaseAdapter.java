/*
 * Supplies a RecyclerView adapter over a list it holds. onCreateViewHolder inflates the one
 * layout, onBindViewHolder hands each item to the subclass's bindData and wires the row's tap, and
 * getItemCount reads the list size. Passing a new list to notifyDataSetChanged(List) redraws every
 * row.
 */
package com.jf.integration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses bind each item, a tap on a row goes to the
 * OnItemClickListner. Null data is an empty list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    private List<T> data;
    private final int layoutId;
    private OnItemClickListner onItemClickListner;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // Null becomes a new empty list so getItemCount and data.get never meet null; the same
        // rule holds when the list is replaced.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void notifyDataSetChanged(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, data.get(position), position);
        // The listener is read at tap time, so one set after binding still gets the tap. The
        // position is the one captured when the row was bound: row 3 reports 3.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListner != null) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListner {
        void onItemClickListner(View view, int position);
    }
}
