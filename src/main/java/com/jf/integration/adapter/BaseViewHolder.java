/*
 * Wraps one RecyclerView row and caches its child views by id in a SparseArray, so getView runs
 * findViewById once per id and later returns the cached view cast to the caller's type.
 */
package com.jf.integration.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    public <T extends View> T getView(int res) {
        View view = views.get(res);
        if (view == null) {
            view = itemView.findViewById(res);
            views.put(res, view);
        }
        return (T) view;
    }

    public View getRootView(){
        return this.itemView;
    }

}
