/*
 * Shows a list popup as soon as it is constructed. The constructor inflates the given layout,
 * fills its poplist LQRRecyclerView through a PopAdapter, and shows the window under the anchor
 * view. Item taps and dismissal are passed to a listener that can be set after construction, since
 * both callbacks read the field only when they fire.
 */
package com.jf.integration.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.integration.R;
import com.jf.integration.adapter.BaseAdapter;
import com.jf.integration.adapter.PopAdapter;
import com.jf.integration.vo.PopWindowVo;

import java.util.List;

public class PopupWindowView {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private PopAdapter popAdapter;
    private PopupListListener listener;

    public void setListener(PopupListListener listener) {
        this.listener = listener;
    }

    /**
     * The window wraps its content, is focusable and is outside-touchable, so a touch outside it
     * closes it.
     */
    public PopupWindowView(Context mContext, List<PopWindowVo> popList, int layoutId, View anchorView, int width, int height) {
        this.mContext = mContext;
        mPopupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        popAdapter = new PopAdapter(mContext, popList, R.layout.popup_window_item);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        int[] ints = new int[2];
        anchorView.getLocationOnScreen(ints);
        // The left edge sits 100dp left of the anchor's right edge and the top sits at the
        // anchor's bottom: anchor left 500 and width 200 at density 3 give x = 400.
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                ints[0] - SizeUtils.dp2px(100)  + anchorView.getWidth(), ints[1] + anchorView.getHeight());

        // The layout given by layoutId must contain an LQRRecyclerView with id poplist.
        LQRRecyclerView poplist = view.findViewById(R.id.poplist);
        poplist.setAdapter(popAdapter);

        popAdapter.setOnItemClickListner(new BaseAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Taps are ignored until setListener is called, and the window stays open after a
                // tap.
                if (listener != null) {
                    listener.onPopupListClick(view, position);
                }
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopupDismiss();
                }
            }
        });
    }

    public boolean isShow() {
        // The window is created in the constructor, so it is never null here.
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface PopupListListener {
        /**
         * 点击view
         *
         * @param contextView     操作view
          * @param position        点击位置
         */
        void onPopupListClick(View contextView, int position);

        /**
         * 关闭popuo
         */
        void onPopupDismiss();
    }
}
