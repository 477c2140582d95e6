/*
 * Builds a form row in code: a red star for required fields, a key label, then either a text value
 * or an image, and an icon at the right edge. Only the two-argument constructor, the XML one,
 * reads attributes and creates children; the other constructors call the empty init and leave the
 * row empty. Callers change what is shown through setValue or setImg, and read it back through
 * getValue, getHint and getTrueValue. getTrueValue prefers a separately set submit value over the
 * displayed text.
 */
package com.braleren.xhm.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;

public class FormChoose extends ConstraintLayout {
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
    private boolean mustSelect;//必须选择
    private int rightIcon;//右边图标
    private TextView valueTextView;
    /**
     * Value that getTrueValue returns in place of the displayed text when it is set to a non-empty
     * string.
     */
    private String trueValue;
    public String getTrueValue() {
        // Returns trueValue if it is non-empty. Otherwise it returns the displayed text, or ""
        // when there is no text view, as in image mode or rows built without attributes.
        return TextUtils.isEmpty(trueValue)? valueTextView==null ?"" : valueTextView.getText().toString():trueValue;
    }

    public void setTrueValue(String trueValue) {
        this.trueValue = trueValue;
    }

    public FormChoose(Context context) {
        super(context);
        init();
    }

    public FormChoose(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        // All attributes are read before any child is built, because the children take their
        // sizes, colors, icons and text-or-image mode from these fields.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormChoose);
        key = a.getString(R.styleable.FormChoose_keys);
        value = a.getString(R.styleable.FormChoose_values);
        keyColor = a.getColor(R.styleable.FormChoose_key_color, getResources().getColor(R.color.black_000000));
        valueColor = a.getColor(R.styleable.FormChoose_value_color, getResources().getColor(R.color.black_000000));
        // Text sizes default to 14sp; the other dimension defaults are raw pixels: 50 for the
        // value margin, 33 for the image sides.
        keySize = a.getDimension(R.styleable.FormChoose_key_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        valueSize = a.getDimension(R.styleable.FormChoose_value_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        valueHint = a.getString(R.styleable.FormChoose_value_hint);
        // Despite the name, this becomes the left margin between the key and the value.
        valuePadding = (int) a.getDimension(R.styleable.FormChoose_value_padding, 50);
        rightIcon = a.getResourceId(R.styleable.FormChoose_rightIcon, R.mipmap.arrow_settle);
        mustSelect = a.getBoolean(R.styleable.FormChoose_must_select, true);
        paramsName = a.getString(R.styleable.FormChoose_paramsName);
        showHint = a.getBoolean(R.styleable.FormChoose_show_hint, true);
        isImg = a.getBoolean(R.styleable.FormChoose_is_img, false);
        imgWidth = (int) a.getDimension(R.styleable.FormChoose_img_width,33);
        imgHeight = (int) a.getDimension(R.styleable.FormChoose_img_height,33);
        img = a.getResourceId(R.styleable.FormChoose_source,R.mipmap.avatar_default);
        a.recycle();
        //键必选符号（*）
        TextView startTxt = new TextView(getContext());
        // ConstraintLayout constraints refer to views by id, so each child that others attach to
        // needs a generated id.
        startTxt.setId(View.generateViewId());
        LayoutParams startP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startP.setMargins(10, 0, 0, 0);
        // The star, the arrow and the text value's end are constrained to this view as parent.
        startP.startToStart = LayoutParams.PARENT_ID;
        startP.topToTop = LayoutParams.PARENT_ID;
        startP.bottomToBottom = LayoutParams.PARENT_ID;
        startTxt.setTextColor(getResources().getColor(R.color.red_FA5F44));
        startTxt.setText("*");
        // INVISIBLE rather than GONE keeps the star's width, so the key starts at the same offset
        // whether or not the row is required.
        startTxt.setVisibility(mustSelect ? VISIBLE : INVISIBLE);
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        startTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize);
        addView(startTxt, startP);
        //键名
        TextView tvKey = new TextView(getContext());
        tvKey.setId(View.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The key sits right after the star and is centered vertically on it.
        layoutParams.startToEnd = startTxt.getId();
        layoutParams.topToTop = startTxt.getId();
        layoutParams.bottomToBottom = startTxt.getId();
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, keySize);
        tvKey.setTextColor(keyColor);
        tvKey.setText(key);
        addView(tvKey, layoutParams);
        //附值
        if (isImg){
            imageView = new ImageView(getContext());
            imageView.setId(View.generateViewId());
            // Image width and height come straight from the attributes in pixels, defaulting to 33
            // each.
            layoutParams = new LayoutParams(imgWidth, imgHeight);
            layoutParams.startToEnd = tvKey.getId();
            layoutParams.topToTop = tvKey.getId();
            layoutParams.bottomToBottom = tvKey.getId();
            imageView.setImageResource(img);
            layoutParams.setMargins(valuePadding,0,0,0);
            addView(imageView,layoutParams);

        }else {
            valueTextView = new TextView(getContext());
            valueTextView.setId(View.generateViewId());
            valueTextView.setBackgroundColor(getResources().getColor(R.color.translucent_background));
            // Width 0 with both start and end constraints lets the text stretch from after the key
            // to the parent's right edge.
            layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.startToEnd = tvKey.getId();
            layoutParams.topToTop = tvKey.getId();
            layoutParams.bottomToBottom = tvKey.getId();
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.setMargins(valuePadding, 0, 0, 0);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            valueTextView.setTextColor(valueColor);
            valueTextView.setText(value);
            valueTextView.setHint(valueHint);
            // With show_hint false, the whole text view is removed from layout, value included,
            // not just its hint.
            valueTextView.setVisibility(showHint ? VISIBLE : GONE);
            addView(valueTextView, layoutParams);
        }

        //箭头指向
        ImageView arrowImg = new ImageView(getContext());
        LayoutParams arrowP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowP.topToTop = LayoutParams.PARENT_ID;
        arrowP.bottomToBottom = LayoutParams.PARENT_ID;
        arrowP.endToEnd = LayoutParams.PARENT_ID;
        arrowImg.setImageResource(rightIcon);
        addView(arrowImg, arrowP);
    }

    public String getValue() {
        // Returns only the displayed text, never trueValue; it is "" when there is no text view.
        return valueTextView == null ? "" : valueTextView.getText().toString();
    }

    public String getHint() {
        // Returns the text view's hint when there is one, otherwise the attribute value, which can
        // be null.
        return valueTextView!=null && valueTextView.getHint()!=null?(valueTextView.getHint().toString()):valueHint;
    }

    /**
     * Like the one-argument constructor, this builds no children, so the row stays empty.
     */
    public FormChoose(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public String getParamsName() {
        return paramsName;
    }

    public void setImg(String s) {
        // Glide loads s, typically a URL or path, into the view built in image mode.
        Glide.with(getContext()).load(s).into(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    private boolean isImg;
    private int imgWidth;
    private int imgHeight;
    private int img;
    private ImageView imageView;
    private Boolean showHint;

    public void setParamsName(String paramsName) {
        this.paramsName = paramsName;
    }

    /**
     * In text mode this sets the text. In image mode Glide loads value as an image location. When
     * neither view exists, nothing happens.
     */
    public void setValue(String value){
        if (valueTextView !=null){
            valueTextView.setText(value);
        }else {
            if (isImg&&imageView!=null){
                Glide.with(getContext()).load(value).into(imageView);
            }
        }

    }

}
