/*
 * Binds ProjectInfo entries to list rows with name, IP, port and an online or offline icon,
 * highlights one selected row, and sends clicks on four controls to one listener with the row
 * position. setSelectedItem toggles the selection but refreshes nothing, so rows change only when
 * bindData runs again. bindData reads the selection to choose text color, background and the
 * visibility of the more icon and operation bar, and reads status to style the icon and buttons.
 * traverseViewGroup applies the text color to a row.
 */
package com.jf.integration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.integration.R;
import com.jf.integration.vo.ProjectInfo;

import java.util.List;

public class ControllerListAdapter extends BaseAdapter<ProjectInfo> {


    /**
     * May be null; every click handler checks it before calling.
     */
    protected OnViewClickListner onViewClickListner;

    /**
     * -1 means no row is selected.
     */
    private int selectedItem = -1;// 用于记录用户选择的 Item


    public void setOnViewClickListner(OnViewClickListner onViewClickListner) {
        this.onViewClickListner = onViewClickListner;
    }

    public ControllerListAdapter(Context context, List<ProjectInfo> data, int layoutId) {
        super(context, data, layoutId);
    }


    /**
     * Selecting the selected row clears it: with 2 selected, passing 2 gives -1, passing 5 gives
     * 5, and passing -1 clears it.
     */
    public void setSelectedItem(int selectedItem) {
        if (selectedItem == -1 && this.selectedItem == -1) {
            return;
        }
        if (this.selectedItem == selectedItem) {
            this.selectedItem = -1;
        } else {
            this.selectedItem = selectedItem;
        }

    }


    /**
     * 遍历ViewGroup中的控件，设置字体颜色（跳过Button）
     */

    public void traverseViewGroup(View view, int color) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            // Descends into nested groups, so text at any depth under the row is recolored.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    traverseViewGroup(childAt, color);
                } else {
                    // Button extends TextView, so this skip must come before the TextView check to
                    // keep button colors.
                    if (childAt instanceof Button) continue;

                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setTextColor(color);
                    }
                }
            }
        }
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final ProjectInfo projectInfo, final int position) {

        // Tags the row view with its adapter position.
        holder.itemView.setTag(position);

        TextView deviceName = holder.getView(R.id.device_name);
        TextView devicePort = holder.getView(R.id.device_port);
        TextView deviceIp = holder.getView(R.id.device_ip);

        ImageView moreIcon = holder.getView(R.id.iv_more);
        ImageView imageView = holder.getView(R.id.iv_status);
        holder.getView(R.id.line);
        LinearLayout operLinearLayout = holder.getView(R.id.bottom_opera);
        Button applyBtn = holder.getView(R.id.btn_access);
        Button infoBtn = holder.getView(R.id.btn_information);
        LinearLayout pageLinearLayout = holder.getView(R.id.page);


        // Rows are recycled, so both branches set color, background and visibility; a reused row
        // that was selected would otherwise keep white text and a visible operation bar.
        if (position == selectedItem) {
            // 选中状态
            traverseViewGroup(pageLinearLayout, context.getColor(R.color.white));
            pageLinearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grid_background_selector));
            moreIcon.setVisibility(View.VISIBLE);
            operLinearLayout.setVisibility(View.VISIBLE);

        } else {
            // 默认状态
            traverseViewGroup(pageLinearLayout, context.getColor(R.color.device_item_text));
            pageLinearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grid_background));
            moreIcon.setVisibility(View.INVISIBLE);
            operLinearLayout.setVisibility(View.INVISIBLE);

        }


        // Status 0 is online; any other value, including the 1 saved by
        // WebClientActivity.finishPage, is offline. Only the look changes: the click listeners
        // below are attached in both cases.
        if (projectInfo.getStatus() == 0) {

            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.online));
            infoBtn.setAlpha(1);
            applyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_apply));
            applyBtn.setTextColor(context.getColor(R.color.ok));

        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.offline));
            infoBtn.setAlpha(0.4f);
            applyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_apply_disable));
            applyBtn.setTextColor(context.getColor(R.color.disable_text));
        }


        // The port shown follows the same HTTPS test that WebClientActivity.getPath uses to pick
        // its port.
        if (ProjectInfo.isHttps(projectInfo)) {
            devicePort.setText(projectInfo.getHttpsPort());
        } else {
            devicePort.setText(projectInfo.getHttpPort());
        }


        deviceName.setText(projectInfo.getName());
        deviceIp.setText(projectInfo.getIp());

        // The position is captured at bind time, and the listener tells the four controls apart by
        // the view it receives.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListner != null) {
                    onViewClickListner.onViewClickListner(v, position);
                }

            }
        });

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListner != null) {
                    onViewClickListner.onViewClickListner(v, position);
                }
            }
        });

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListner != null) {
                    onViewClickListner.onViewClickListner(v, position);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListner != null) {
                    onViewClickListner.onViewClickListner(v, position);
                }
            }
        });
    }

    /**
     * Receives the clicked view and the row position for the more icon, the two buttons and the
     * status icon.
     */
    public interface OnViewClickListner {
        public void onViewClickListner(View view, int position);
    }
}
