/*
 * Wraps the caller's listener in a TipDialog listener that forwards each button click, and fills
 * the TipDialog's texts in show(). Values given earlier are held in brandList and centerVisible.
 * The setters check the inherited views (mTvTip, mBtnCenter) for null: while these are null the
 * setters only store the value for show(), and otherwise they also update the view at once.
 */
package com.braleren.xhm.widget;

import android.content.Context;

import com.braleren.xhm.bean.SettleBrandListRes.DataEntity.ListEntity.BrandEntity;

import java.util.List;

/**
 * TipDialog listing the brands picked for settlement matching: left button confirms the match,
 * right picks the brands again, center adds one more brand.
 */
public class SettleBrandDialog extends TipDialog {

    private List<BrandEntity> brandList;
    /**
     * The center button shows unless it was turned off; the choice is kept so show() can apply it.
     */
    private boolean centerVisible = true;

    public SettleBrandDialog(Context context, final TipDialogButtonListener listener) {
        super(context, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // Each click is forwarded unchanged. listener is called without a null check, so
                // it must be given.
                listener.onLeftBtnClicked();
            }

            @Override
            public void onRightBtnClicked() {
                listener.onRightBtnClicked();
            }

            @Override
            public void onCenterBtnClicked() {
                listener.onCenterBtnClicked();
            }
        });
    }

    /** The brands shown; may be called before or while the dialog shows. */
    public void setBrandList(List<BrandEntity> brandList) {
        this.brandList = brandList;
        // While the view is absent, show() writes the text later from brandList.
        if (mTvTip != null) {
            setMsg(brandText());
        }
    }

    @Override
    public void setCenterButtonVisibility(boolean visible) {
        centerVisible = visible;
        if (mBtnCenter != null) {
            super.setCenterButtonVisibility(visible);
        }
    }

    /**
     * Builds one brand name per line and skips null entries; a null or empty list gives an empty
     * message. For example, two brands A and B give "A\nB".
     */
    private String brandText() {
        StringBuilder sb = new StringBuilder();
        if (brandList != null) {
            for (BrandEntity brand : brandList) {
                if (brand == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(brand.getBrand_name());
            }
        }
        return sb.toString();
    }

    @Override
    public void show() {
        // Runs after super.show(), so the views the setters write to are in place; every show
        // resets the title, message and button texts.
        super.show();
        setMyTitle("已选品牌");
        setMsg(brandText());
        setLeftButtonText("确认匹配");
        setRightButtonText("重新选择");
        setCenterButtonText("添加品牌");
        // Calls the super method, so the stored value is applied without the null check of the
        // override.
        super.setCenterButtonVisibility(centerVisible);
    }

    public interface TipDialogButtonListener {

        void onLeftBtnClicked();

        void onRightBtnClicked();

        void onCenterBtnClicked();
    }
}
