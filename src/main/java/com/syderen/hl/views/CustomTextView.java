/*
 * Builds a form row of label and text field, and turns the field into free input, read-only
 * display or a picker trigger. The constructor inflates the layout and applies the XML attributes
 * in order: texts, then the required mark, then editability, and the picker style only when
 * editClickStyle is true. The arrow's visibility doubles as the picker flag, and getRightText
 * reads it to word its empty-value toast. Each input setter replaces one aspect of the EditText,
 * so a later call of the same setter overrides the earlier one.
 */
package com.syderen.hl.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;

/**
 * 表单的一行：左边标签（可带必填 "*"），右边输入框；选择行（editClickStyle）不能输入，点击打开选择器
 */
public class CustomTextView extends LinearLayout {
    private TextView mTvRequired;
    private TextView mTvLeft;
    private EditText mEditRight;
    private TextView mTvArrow;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the row at least the y100 dimension tall even when its content is shorter.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.y100));
        LayoutInflater.from(context).inflate(R.layout.view_custom_text, this, true);
        mTvRequired = (TextView) findViewById(R.id.tv_required);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mEditRight = (EditText) findViewById(R.id.edit_right);
        mTvArrow = (TextView) findViewById(R.id.tv_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        mTvLeft.setText(a.getString(R.styleable.CustomTextView_leftText));
        mEditRight.setHint(a.getString(R.styleable.CustomTextView_rightHint));
        mEditRight.setText(a.getString(R.styleable.CustomTextView_rightText));
        setLeftRequired(a.getBoolean(R.styleable.CustomTextView_leftRequired, false));
        setRightEditable(a.getBoolean(R.styleable.CustomTextView_rightEditable, true));
        // Applied only when true, so a row without this attribute keeps the arrow visibility the
        // layout gives it and the editability set just above.
        if (a.getBoolean(R.styleable.CustomTextView_editClickStyle, false)) {
            setEditClickStyle(true);
        }
        a.recycle();
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
    }

    public void setLeftRequired(boolean required) {
        mTvRequired.setVisibility(required ? VISIBLE : GONE);
    }

    public void setRigntText(String text) {
        // Maps null to an empty string before setting the text.
        mEditRight.setText(text == null ? "" : text);
    }

    /**
     * 右边的文字（去掉首尾空白）；为空时提示用户（提示语用 rightHint，没有则"请填写/请选择"+标签）
     */
    public String getRightText() {
        return getRightText(true);
    }

    /**
     * showToast 为 false 时为空也不提示（选填项）
     */
    public String getRightText(boolean showToast) {
        // Trimming makes whitespace-only input count as empty, and it is returned as "".
        String text = mEditRight.getText().toString().trim();
        if (text.length() == 0 && showToast) {
            CharSequence hint = mEditRight.getHint();
            if (TextUtils.isEmpty(hint)) {
                // Without a hint, the message is built from the label with any * removed. For
                // example, label "*Name" with the arrow hidden yields "请填写" + "Name".
                hint = (mTvArrow.getVisibility() == VISIBLE ? "请选择" : "请填写")
                        + mTvLeft.getText().toString().replace("*", "");
            }
            // The toast is only a notice; the empty string is still returned, so callers must
            // check its length themselves.
            Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
        }
        return text;
    }

    public EditText getRightView() {
        return mEditRight;
    }

    /**
     * false：只显示，不能输入
     */
    public void setRightEditable(boolean editable) {
        mEditRight.setFocusable(editable);
        mEditRight.setFocusableInTouchMode(editable);
        mEditRight.setCursorVisible(editable);
        if (!editable) {
            // Clears any focus the field already had, so it stops taking typed input.
            mEditRight.clearFocus();
        }
    }

    /**
     * true：选择行，点击打开选择器，不能输入，显示右箭头；false：去掉箭头
     */
    public void setEditClickStyle(boolean clickStyle) {
        // Only the true case disables input. Passing false hides the arrow but leaves focusability
        // as setRightEditable last set it.
        if (clickStyle) {
            mEditRight.setFocusable(false);
            mEditRight.setFocusableInTouchMode(false);
            mEditRight.setCursorVisible(false);
        }
        mTvArrow.setVisibility(clickStyle ? VISIBLE : GONE);
    }

    /**
     * 点击右边时的动作（选择器），此行随之变为选择行；getRightView().setEnabled(false) 可停用
     */
    public void setRightOnClickListenser(View.OnClickListener listener) {
        mEditRight.setOnClickListener(listener);
        // With focus disabled, the first tap goes to the click listener instead of focusing the
        // field.
        setEditClickStyle(true);
    }

    /**
     * 数字键盘，可输入小数（金额、电话）
     */
    public void setNumber() {
        mEditRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 只能输入 0-9
     */
    public void setOnlyNumber() {
        mEditRight.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 只能输入数字和字母
     */
    public void setOnlyNumberOrLetter() {
        // Restricts typed characters to ASCII digits and letters through a key listener; the input
        // type is left as it was.
        mEditRight.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
    }

    public void setRightPassword() {
        mEditRight.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Sets both the input type and the transformation so that the typed characters are masked.
        mEditRight.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setRightMaxLength(int maxLength) {
        // Replaces any existing input filters with a single length filter.
        mEditRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
