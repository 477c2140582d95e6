/*
 * Shows a centered, dimmed dialog with a barcode image, its text, a message, an approval icon and
 * a scrollable goods list. onCreate binds the views from the layout and then runs initButton,
 * which wires the close icon and creates the list adapter. The setters write straight into the
 * bound views, so they need onCreate to have run first; setList is the exception, since it keeps
 * the list and hands it to the adapter once one exists. setCode renders the barcode bitmap into
 * the icon view, and show sizes the window after it appears.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.CertificateAdapter;
import com.braleren.xhm.bean.MyRefundOrderRes;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.zxing.utils.BarCodeUtil;

import java.util.List;

/**
 * Dialog showing a barcode, its text, an approval icon and a goods list. initButton, setCode and
 * show read context, which the listener and theme constructors assign.
 */
public class FpayBarcodeDialog extends Dialog {
    private Context context;
    /**
     * Stays null for the theme-only constructor, in which case taps on the close icon do nothing.
     */
    private TipDialogButtonListener tipDialogButtonListener = null;
    /**
     * Held so that initButton can give the adapter a list that setList stored before onCreate ran.
     */
    private List<MyRefundOrderRes.DataBean.ListBean.GoodsBean> list;
    private CertificateAdapter adapter;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.toast_close_icon)
    ImageView mIvClose;
    @BindView(R.id.toast_icon)
    ImageView toastIcon;
    @BindView(R.id.approve_status)
    ImageView approve_status;
    @BindView(R.id.recyclerview)
    MaxHeightRecyclerView recyclerview;
    /**
     * 条码宽度
     */
    private int barWidth;
    /**
     * 条码高度
     */
    private int barHight;

    public FpayBarcodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public FpayBarcodeDialog(Context context, TipDialogButtonListener tipDialogButtonListener) {
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = tipDialogButtonListener;
        this.context = context;
    }

    protected FpayBarcodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only the close icon's id is handled, and it only notifies the listener; nothing here
     * dismisses the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.toast_close_icon) {
                if (tipDialogButtonListener != null) {
                    tipDialogButtonListener.onCloseButtonClicked();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_barcode_fpay);
        // Binding must come before initButton, which reads the bound views and would otherwise hit
        // null fields.
        ButterKnife.bind(this);
        initButton();
        // Outside taps no longer cancel, so the close icon and its listener are the visible way
        // out.
        setCanceledOnTouchOutside(false);
    }

    private void initButton() {
        mIvClose.setOnClickListener(clickListener);

        toastIcon.measure(0, 0);//必须调用measure方法进行测量，如果不进行测量会出现宽高是0的情况
        // A size that is already nonzero is kept; only a zero measurement is filled in.
        if (barWidth == 0) {
            barWidth = toastIcon.getMeasuredWidth();
        }
        if (barHight == 0) {
            barHight = toastIcon.getMeasuredHeight();
        }
        ViewTreeObserver viewTreeObserver = toastIcon.getViewTreeObserver(); // 监听Layout绘制完成
        // After layout the measurement is repeated, because the first one can still return zero;
        // the listener stays registered, but the zero checks keep the first nonzero values.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                toastIcon.measure(0, 0);
                if (barWidth == 0) {
                    barWidth = toastIcon.getMeasuredWidth();
                }
                if (barHight == 0) {
                    barHight = toastIcon.getMeasuredHeight();
                }

            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        //设置recyclerview最大高度
        recyclerview.setMaxHeight((int) (CommonUtils.getHeight(context) * 0.5));
        recyclerview.setHasFixedSize(true);
        // The adapter gets whatever list is held at this point, which is null if setList has not
        // been called yet.
        adapter = new CertificateAdapter(list, context);
        recyclerview.setAdapter(adapter);
    }

    public void setList(List<MyRefundOrderRes.DataBean.ListBean.GoodsBean> list) {
        this.list = list;
        // Before onCreate there is no adapter, so the list only reaches it later through
        // initButton.
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    public void setApproveStatusIcon(@DrawableRes int dRes) {
        // Only a positive id replaces the image; 0 or a negative value leaves the current one.
        if (dRes > 0) {
            approve_status.setImageResource(dRes);
        }
    }

    public void setMsg(String msg) {
        mTvTip.setText(msg);
    }

    /**
     * 设置显示图标
     *
     * @param dRes 注册的drawable.png等id
     */
    public void setStatusIcon(@DrawableRes int dRes) {
        // Only negative ids are rejected here, so an id of 0 is still passed on to the view.
        if (dRes < 0) {
            return;
        }
        toastIcon.setImageResource(dRes);
    }

    /**
     * 设置条码内容并显示条码图片
     *
     * @param codeStr
     */
    public void setCode(String codeStr) {
        code.setText(codeStr);

        // The bitmap is requested at 266 by 80 dp, converted to pixels for this context, and
        // replaces any status icon set before.
        toastIcon.setImageBitmap(BarCodeUtil.createBarcode(codeStr, DensityUtil.dip2px(context, 266), DensityUtil.dip2px(context, 80)));

    }

    /**
     * 设置显示图标
     *
     * @param bitmap 注册的bitmap
     */
    public void setStatusIcon(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap == null) {
            return;
        }
        toastIcon.setImageBitmap(bitmap);
    }

    /**
     * 设置内容字体大小
     *
     * @param size
     */
    public void setTipSize(float size) {
        mTvTip.setTextSize(size);
    }

    public void setCloseButtonVisibility(boolean isShow) {
        if (isShow) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    public interface TipDialogButtonListener {
        void onCloseButtonClicked();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show, so these values apply to the window
        // that is now on screen.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For a display 1080 px wide the dialog becomes 972 px wide.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        p.dimAmount = 0.35f;
        dialogWindow.setAttributes(p);

    }

}
