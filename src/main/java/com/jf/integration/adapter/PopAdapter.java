/*
 * Binds PopWindowVo items to popup rows: each row shows the item name, and shows the item's
 * drawable only when the row position equals the item id.
 */
package com.jf.integration.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.integration.R;
import com.jf.integration.vo.PopWindowVo;

import java.util.List;

public class PopAdapter extends BaseAdapter<PopWindowVo> {
    public PopAdapter(Context context, List<PopWindowVo> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    protected void bindData(BaseViewHolder holder, PopWindowVo popWindowVo, int position) {


        holder.itemView.setTag(position);

        TextView textView = holder.getView(R.id.tv_text);
        ImageView imageView = holder.getView(R.id.iv_image);


        // Rows whose position and id differ never have their image set here, so they keep the
        // layout's image or one left by a recycled row.
        if(position == popWindowVo.getId()){
            imageView.setImageDrawable(ContextCompat.getDrawable(context, popWindowVo.getDrawable()));
        }

        textView.setText(popWindowVo.getName());
    }


}
