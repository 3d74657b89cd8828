/*
 * Reads three custom attributes once in the constructor and sets a matching layout manager, so a
 * layout file picks grid, staggered or linear without code. Setting another layout manager later
 * replaces this one.
 */
package com.jf.integration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jf.integration.R;

/**
 * A RecyclerView that takes its layout manager from the layout: rv_type grid or stagger with rv_column
 * columns, else a list; rv_orientation horizontal or vertical (the default).
 */
public class LQRRecyclerView extends RecyclerView {

    private static final int TYPE_GRID = 1;
    private static final int TYPE_STAGGER = 2;

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LQRRecyclerView);
        // Any rv_type other than 1 or 2, including the default 0, gives a linear list.
        int type = typedArray.getInt(R.styleable.LQRRecyclerView_rv_type, 0);
        // Column defaults to 1 and only affects the grid and staggered managers.
        int column = typedArray.getInt(R.styleable.LQRRecyclerView_rv_column, 1);
        // The attribute values must use RecyclerView's HORIZONTAL 0 and VERTICAL 1, because the
        // value is passed straight to the managers.
        int orientation = typedArray.getInt(R.styleable.LQRRecyclerView_rv_orientation, VERTICAL);
        // All values are read before recycle returns the array to the pool.
        typedArray.recycle();
        if (type == TYPE_GRID) {
            // reverseLayout is false for both the grid and the linear manager.
            setLayoutManager(new GridLayoutManager(context, column, orientation, false));
        } else if (type == TYPE_STAGGER) {
            setLayoutManager(new StaggeredGridLayoutManager(column, orientation));
        } else {
            setLayoutManager(new LinearLayoutManager(context, orientation, false));
        }
    }
}
