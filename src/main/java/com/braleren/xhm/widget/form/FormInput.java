/*
 * Builds a vertical form row. The top line holds a red required star, a key label and an editable
 * value field; below it can come a RecyclerView for a picture list. Only the two-argument
 * constructor reads attributes and builds children; init just sets the outer layout to vertical.
 * Callers fill the list through getRecyclerView. getPics then reads it back by casting its adapter
 * to BaseQuickAdapter and joining the non-empty items with commas.
 */
package com.braleren.xhm.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;

public class FormInput extends LinearLayout {
    private String key;
    private String value;
    private String valueHint;
    private String paramsName;//传入后台的参数名称
    private int keyColor;
    private int valueColor;
    private float keySize;
    private float valueSize;
    private float paddingStart;
    private float paddingEnd;
    private int valuePadding;//值padding
    private boolean mustInput;//必须选择标签
    private boolean editable;//是否能够编辑
    /**
     * Passed unchanged to EditText.setInputType. The default of 1 applies when the attribute is
     * missing.
     */
    private int input_type;
    private EditText valueTextView;
    private TextView keyTextView;

    public FormInput(Context context) {
        super(context);
        init();
    }
    public FormInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormInput);
        key = a.getString(R.styleable.FormInput_key);
        value = a.getString(R.styleable.FormInput_value);
        keyColor = a.getColor(R.styleable.FormInput_key_color, getResources().getColor(R.color.black_000000));
        valueColor = a.getColor(R.styleable.FormInput_value_color, getResources().getColor(R.color.black_000000));
        // Both text sizes default to 14sp, converted here to pixels so every later setTextSize
        // uses PX.
        keySize = a.getDimension(R.styleable.FormInput_key_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        valueSize = a.getDimension(R.styleable.FormInput_value_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        valueHint = a.getString(R.styleable.FormInput_value_hint);
        // The default is 50 raw pixels. It becomes the value field's left margin, and the picture
        // list's as well.
        valuePadding = (int) a.getDimension(R.styleable.FormInput_value_padding, 50);
        editable = a.getBoolean(R.styleable.FormInput_editable, true);
        mustInput = a.getBoolean(R.styleable.FormInput_must_input, true);
        paramsName = a.getString(R.styleable.FormInput_paramsName);
        show_pic_list = a.getBoolean(R.styleable.FormInput_show_pic_list, false);
        input_type = a.getInt(R.styleable.FormInput_input_type,1);
        a.recycle();
        //键，值容器
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        //键必选符号（*）
        TextView mustInputTxt = new TextView(getContext());
        LayoutParams startP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startP.setMargins(10, 0, 0, 0);
        mustInputTxt.setTextColor(getResources().getColor(R.color.red_FA5F44));
        mustInputTxt.setText("*");
        mustInputTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize);
        // INVISIBLE keeps the star's width, so the key's position does not depend on whether input
        // is required.
        mustInputTxt.setVisibility(mustInput ? VISIBLE : INVISIBLE);
        linearLayout.addView(mustInputTxt,startP);
            //键名
        keyTextView = new TextView(getContext());
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize);
        keyTextView.setTextColor(keyColor);
        keyTextView.setText(key);
        linearLayout.addView(keyTextView);

        //附值
        valueTextView = new EditText(getContext());
        valueTextView.setInputType(input_type);
        // With editable false the field is disabled, so it shows its value but cannot be typed
        // into.
        valueTextView.setEnabled(editable);
        valueTextView.setBackgroundColor(getResources().getColor(R.color.translucent_background));
        // The picture list below reuses this same params object, so it too wraps its content with
        // valuePadding on the left.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(valuePadding, 0, 0, 0);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        valueTextView.setTextColor(valueColor);
        valueTextView.setText(value);
        valueTextView.setHint(valueHint);

        linearLayout.addView(valueTextView, layoutParams);

        addView(linearLayout);
        // The list is added after the inner row, so in the vertical outer layout it appears
        // beneath the key and value.
        if (show_pic_list){
            recyclerView = new RecyclerView(getContext());
            addView(recyclerView,layoutParams);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private Boolean show_pic_list;
    private RecyclerView recyclerView;
    public String getValue() {
        // Returns the field's current text, including anything the user typed.
        return  valueTextView.getText().toString();
    }

    public FormInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs in every constructor before any child is added, so the inner row and the list stack
        // vertically.
        setOrientation(VERTICAL);
    }

    public String getParamsName() {
        return paramsName;
    }

    public void setParamsName(String paramsName) {
        this.paramsName = paramsName;
    }
    public String getHint() {
        return valueHint;
    }

    public void setValue(String value,boolean enable){
        // Does nothing when the row shows a picture list. Boolean.TRUE.equals also treats a null
        // flag, left by the non-XML constructors, as no list.
        if (!Boolean.TRUE.equals(show_pic_list)){
            if (valueTextView !=null){
                valueTextView.setText(value);
                valueTextView.setEnabled(enable);
            }
        }


    }
    public String getPics(){
        StringBuilder res =new StringBuilder();
        // Each adapter item is turned into text with String.valueOf, and only non-empty ones are
        // kept, each followed by a comma.
        for(int j=0;j<recyclerView.getAdapter().getItemCount();j++){
            if (!TextUtils.isEmpty(String.valueOf(((BaseQuickAdapter)recyclerView.getAdapter()).getData().get(j)))){
                res.append(String.valueOf(((BaseQuickAdapter)recyclerView.getAdapter()).getData().get(j)));
                res.append(",");
            }
        }
        // Drops the trailing comma. Example: items "a", "" and "b" build "a,b," and return "a,b".
        // With no kept items, the result is "".
        if (!TextUtils.isEmpty(res.toString())){
            res.deleteCharAt(res.toString().length()-1);
        }

        return res.toString();
    }

    public void setkey(String key) {
        // Changes only the visible key label; the key field read from attributes keeps its
        // original value.
        keyTextView.setText(key);
    }
}
