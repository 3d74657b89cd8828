/*
 * A labeled input row: the constructor reads the WrapItem attributes title, hint, clear and
 * value_edit, then inflates wrap_content_item into this layout and applies them to the title
 * TextView and the EditTextClear field. The public setters pass their values straight to the
 * field.
 */
package com.jf.integration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jf.integration.R;

public class WrapContent extends LinearLayout {
    private TextView textView;
    private EditTextClear editTextClear;
    private Context mContext;
    private String title;
    private String hintText;
    private boolean srcRightVisible ;
    private Boolean clear;
    private boolean enableEditing;

    public WrapContent(Context context) {
        this(context, null);
    }

    public WrapContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // 下标对应 R.styleable.WrapItem 中的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapItem);
        title = typedArray.getString(R.styleable.WrapItem_title);
        // Editing stays off unless value_edit is true in the layout XML.
        enableEditing = typedArray.getBoolean(R.styleable.WrapItem_value_edit, false);
        hintText = typedArray.getString(R.styleable.WrapItem_hint);
        clear = typedArray.getBoolean(R.styleable.WrapItem_clear, false);

        // All values are read before recycle, since the array must not be used afterwards.
        typedArray.recycle();
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wrap_content_item, this, true);
        textView = view.findViewById(R.id.tv_text);

        editTextClear = view.findViewById(R.id.tv_value);

        // A missing or empty title hides the label with GONE, so it takes no space.
        if (StringUtils.isEmpty(title)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(title);
        }
        if (!StringUtils.isEmpty(hintText)) {
            editTextClear.setHint(hintText);
        }
        editTextClear.setClear(clear);
        setEnable(enableEditing);

    }

    /**
     * Changes focusability and the cursor rather than calling setEnabled, so a locked field still
     * looks normal and cannot take focus for typing, while setText can still change it.
     */
    public void setEnable(Boolean enable) {
        editTextClear.setFocusable(enable);
        editTextClear.setFocusableInTouchMode(enable);
        editTextClear.setCursorVisible(enable);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with this single length limit.
        editTextClear.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputType(int inputType) {
        editTextClear.setInputType(inputType);
    }

    public void setKeyListener(KeyListener keyListener) {
        editTextClear.setKeyListener(keyListener);
    }

    public void setText(String text) {
        // A null text is ignored and the current text stays.
        if (text != null) {
            editTextClear.setText(text);
        }
    }

    public String getText() {
        // An empty field gives an empty string.
        return editTextClear.getText().toString();
    }

}
