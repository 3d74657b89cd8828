/*
 * Shows a text-only menu in a PopupWindow next to an anchor view. The public showPopupListWindow
 * stores the anchor, items and listener, asks the listener whether to show, and picks above or
 * below from the vertical offset; the private overload then builds the layout and places it. The
 * layout is a vertical LinearLayout holding a triangle indicator and a RadiusView row of TextViews
 * separated by thin dividers, and both the indicator's order and the triangle's direction follow
 * mIsShowBottom. Item taps reach the listener with the item index and then close the window, and
 * each dismissal calls onPopupDismiss when a listener is set.
 */
package com.jf.integration.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jf.integration.R;

import java.util.List;

/**
 * Description: 自定义PopupMenuView
 */
public class PopupMenuView {
    /**
     * The window is rebuilt on every public show call because that call sets this to null first.
     * Null before the first window and after a show that the listener refused.
     */
    private PopupWindow mPopupWindow;
    private View mAnchorView;
    /**
     * Set to the same anchor on each show and handed back to onPopupListClick.
     */
    private View mContextView;
    /**
     * Caller's position value, passed back unchanged to both listener callbacks.
     */
    private int mContextPosition;
    private List<String> mPopupItemList;
    private PopupListListener mPopupListListener;
    private Context mContext;
    /**
     * The indicator's sizes are measured once, while they are still 0, and then kept for the life
     * of this instance. The window's sizes are measured each time the window is built.
     */
    private int mIndicatorWidth, mIndicatorHeight;
    /**
     * Width and height handed to the PopupWindow; the height includes the indicator so the window
     * fits both the triangle and the rounded row.
     */
    private int mPopupWindowWidth, mPopupWindowHeight;
    /**
     * Created once in the constructor and reused; each build detaches it from the previous layout
     * before adding it to the new one.
     */
    private View mIndicatorView;

    /**
     * Item text padding and divider height in pixels, set from dp values in the constructor.
     */
    private int paddingRight,paddingLeft,paddingBottom,paddingTop,dividerHeight=0;
   private  int textSize;
    private boolean mIsShowBottom;
    /**
     * Vertical threshold in pixels compared with the caller's offsetY; the constructor replaces
     * the 16 with half the screen height.
     */
    private float mReversalHeight=16;

    /**
     * Converts fixed dp sizes to pixels once: 23dp horizontal and 15dp vertical item padding, 14dp
     * text and 30dp dividers, so at density 2 the item padding is 46 by 30 px.
     */
    public PopupMenuView(Context context) {
        this.mContext = context;
        paddingRight= SizeUtils.dp2px( 23);
        paddingLeft = paddingRight;
        paddingBottom= SizeUtils.dp2px( 15);
        paddingTop = paddingBottom;
        textSize=SizeUtils.dp2px( 14);
        mIndicatorView = getDefaultIndicatorView(mContext);
        dividerHeight = SizeUtils.dp2px( 30);
        mReversalHeight = ScreenUtils.getScreenHeight()/2;
    }

    /**
     * Entry point: clears the window so a fresh layout is built from stringList, and returns
     * without showing if showPopupList gives false. The offsetY is compared with half the screen
     * height, so on a 1920 px screen offsetY 700 or exactly 960 shows below the anchor and offsetY
     * 1200 shows above.
     */
    public void showPopupListWindow(View anchorView, int contentPosition,
                                    float offsetX, float offsetY, List<String> stringList, PopupListListener listener) {
        this.mAnchorView = anchorView;
        this.mContextPosition = contentPosition;
        this.mPopupItemList = stringList;
        this.mPopupListListener = listener;
        // Without this reset the private overload would reuse the old window and its old items.
        this.mPopupWindow = null;
        this.mContextView = anchorView;

        if (mPopupListListener != null) {
            boolean flag = mPopupListListener.showPopupList(anchorView, this.mAnchorView, contentPosition);
            if (!flag) return;
        }
        int[] ints = new int[2];
        mAnchorView.getLocationOnScreen(ints);
        //点击位置在屏幕上半部分时显示在锚点下方，否则显示在上方
        if (mReversalHeight >= offsetY) {
            mIsShowBottom = true;
            // Passing the anchor height as the offset puts the window top on the anchor's bottom
            // edge.
            showPopupListWindow(offsetX, mAnchorView.getHeight());
        } else {
            mIsShowBottom = false;
            // Offset 0 measures from the anchor's top; the private overload then subtracts the
            // window height.
            showPopupListWindow(offsetX, 0);
        }
    }

    /**
     * 显示Popup item
     *
     * @param offsetX 横向偏移（未使用）
     * @param offsetY 相对锚点顶部的纵向偏移
     */
    private void showPopupListWindow(float offsetX, float offsetY) {

        // Nothing is shown while the owning Activity is finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // The public entry always clears the window first, so each show builds the layout anew.
        if (null == mPopupWindow) {

            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            //圆角容器
            RadiusView radiusView = new RadiusView(mContext);
            radiusView.setLayoutParams(new RadiusView.LayoutParams(RadiusView.LayoutParams.WRAP_CONTENT,
                    RadiusView.LayoutParams.WRAP_CONTENT));
            radiusView.setOrientation(LinearLayout.HORIZONTAL);
            radiusView.setRadius(SizeUtils.dp2px(5));


            if (mIndicatorView != null) {
                LinearLayout.LayoutParams layoutParams;
                if (mIndicatorView.getLayoutParams() == null) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = (LinearLayout.LayoutParams) mIndicatorView.getLayoutParams();
                }

                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Places the triangle 20dp in from the layout's start edge.
                layoutParams.setMarginStart(SizeUtils.dp2px( 20));
                mIndicatorView.setLayoutParams(layoutParams);
                // A view can have only one parent, and this indicator instance is reused across
                // builds, so it is removed from the previous layout first; addView would throw
                // otherwise.
                ViewParent viewParent = mIndicatorView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(mIndicatorView);
                }
                // Shown above the anchor, the triangle sits under the row pointing down; shown
                // below it, the triangle sits on top pointing up.
                if (!mIsShowBottom) {
                    linearLayout.addView(radiusView);
                    linearLayout.addView(mIndicatorView);
                } else {
                    linearLayout.addView(mIndicatorView);
                    linearLayout.addView(radiusView);
                }

            }

            //真实view
            for (int i = 0; i < mPopupItemList.size(); i++) {
                TextView subTextView = new TextView(mContext);
                subTextView.setBackground(mContext.getDrawable(R.drawable.popup_menu));// 点击后的背景

                if (i == 0) {
                    subTextView.setTextColor(mContext.getColor(R.color.pop_text_color));

                } else {
                    subTextView.setTextColor(mContext.getColor(R.color.pop_text_color));
                }
                subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                subTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                subTextView.setClickable(true);
                // Captures the loop index, which the click callback reports as the tapped
                // position.
                final int finalI = i;
                subTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With no listener a tap does nothing, not even close the window; with
                        // one, onPopupListClick runs before the dismissal and its onPopupDismiss.
                        if (mPopupListListener != null) {
                            mPopupListListener.onPopupListClick(mContextView, mContextPosition, finalI);
                            hidePopupListWindow();
                        }
                    }
                });
                subTextView.setText(mPopupItemList.get(i));
                radiusView.addView(subTextView);
                // Dividers go only between items, so three items get two 1 px wide dividers, each
                // 30dp tall and centered in the row.
                if (mPopupItemList.size() > 1 && i != mPopupItemList.size() - 1) {

                    View divider = new View(mContext);
                    LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(1, dividerHeight);
                    lineLp.gravity = Gravity.CENTER;
                    divider.setLayoutParams(lineLp);
                    divider.setBackgroundColor(mContext.getColor(R.color.pop_driver_color));
                    radiusView.addView(divider);
                }
            }

            // Sizes are measured up front because the PopupWindow is created with explicit pixel
            // dimensions, not wrap content.
            mPopupWindowWidth = getViewWidth(radiusView);
            if (mIndicatorView != null && mIndicatorWidth == 0) {
                // A positive width set in the indicator's layout params is used as given instead
                // of measuring.
                if (mIndicatorView.getLayoutParams().width > 0) {
                    mIndicatorWidth = mIndicatorView.getLayoutParams().width;
                } else {
                    mIndicatorWidth = getViewWidth(mIndicatorView);
                }
            }
            if (mIndicatorView != null && mIndicatorHeight == 0) {
                if (mIndicatorView.getLayoutParams().height > 0) {
                    mIndicatorHeight = mIndicatorView.getLayoutParams().height;
                } else {
                    mIndicatorHeight = getViewHeight(mIndicatorView);
                }
            }
            // For example, a row measuring 120 px plus a 16 px triangle gives a 136 px window.
            mPopupWindowHeight = getViewHeight(radiusView) + mIndicatorHeight;

            // The last argument makes the window focusable.
            mPopupWindow = new PopupWindow(linearLayout, mPopupWindowWidth, mPopupWindowHeight, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Runs for any dismissal, including those started through hidePopupListWindow and
            // dismiss.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mPopupListListener != null) {
                        mPopupListListener.onPopupDismiss();
                    }
                }
            });
        }

        int[] ints = new int[2];
        // The anchor's position in its window is the base for both x and y below.
        mAnchorView.getLocationInWindow(ints);
        if (!mPopupWindow.isShowing()) {
            int y;

            if (mIsShowBottom) {
                // Adding 0.5 before the int cast rounds to nearest for non-negative values; anchor
                // top 400 and height 100 give y = 500 below, and with a 300 px window, y = 100
                // above.
                y = (int) (ints[1] + offsetY + (0.5f));
            } else {
                y = (int) (ints[1] + offsetY - mPopupWindowHeight + (0.5f));
            }
            // Aligns the window's right edge with the anchor's right edge: anchor left 600, width
            // 200 and window width 350 give x = 450.
            mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, ints[0] + mAnchorView.getWidth() - mPopupWindowWidth, y);
        }
    }

    public boolean isShow(){
        // False before any window is built, after a refused show and while the window is closed.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss(){
        // No effect when nothing is showing.
        hidePopupListWindow();
    }

    /**
     * 测量 view 的高
     *
     * @param child
     * @return
     */
    private int getViewHeight(View child) {
        // UNSPECIFIED in both directions lets the view take its natural size with no parent limit;
        // the measured values are only valid after this call.
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    /**
     * 测量view的宽度
     *
     * @param child
     * @return
     */
    private int getViewWidth(View child) {
        // Same unconstrained measure as getViewHeight, reading the width instead.
        child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return child.getMeasuredWidth();
    }

    public void hidePopupListWindow() {
        // Dismissing fires the window's dismiss listener, so onPopupDismiss follows; there is no
        // effect with no window or a closed one.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public View getDefaultIndicatorView(Context context) {
        // The default triangle is 16dp wide and 8dp high, converted to pixels.
        return getTriangleIndicatorView(context, SizeUtils.dp2px(16), SizeUtils.dp2px(8));
    }

    public View getTriangleIndicatorView(final Context context, final float widthPixel, final float heightPixel) {
        // The ImageView shows a filled triangle in the pop_background color, and its intrinsic
        // size is the given pixel size truncated to int, which is what measuring the indicator
        // returns.
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(mContext.getColor(R.color.pop_background));
                paint.setStyle(Paint.Style.FILL);
                // The direction is read at draw time, so the same drawable has its apex at the
                // bottom when shown above the anchor and at the top when shown below.
                if (!mIsShowBottom) {
                    path.moveTo(0, 0);
                    path.lineTo(widthPixel, 0);
                    path.lineTo(widthPixel / 2, heightPixel);
                    path.close();
                } else {
                    path.moveTo(0, heightPixel);
                    path.lineTo(widthPixel, heightPixel);
                    path.lineTo(widthPixel / 2, 0);
                    path.close();
                }
                canvas.drawPath(path, paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                // The triangle leaves transparent corners in its bounds.
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) widthPixel;
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) heightPixel;
            }
        });
        return imageView;
    }

    /**
     * Call order: showPopupList before any layout is built, onPopupListClick on a tap followed by
     * the dismissal, and onPopupDismiss on every close.
     */
    public interface PopupListListener {
        /**
         * @param anchorView      当前view;
         * @param contextView     设置popup的参照view
         * @param contentPosition 数量（流的话换成坐标）
         * @return 是否可以弹出
         */
        boolean showPopupList(View anchorView, View contextView, int contentPosition);

        /**
         * 点击view
         *
         * @param contextView     操作view
         * @param contentPosition 数量位置
         * @param position        点击位置
         */
        void onPopupListClick(View contextView, int contentPosition, int position);

        /**
         * 关闭popuo
         */
        void onPopupDismiss();
    }
}
