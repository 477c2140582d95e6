/*
 * Shows a bottom share sheet over an activity and sends a ShareBean to a WeChat friend, the WeChat
 * timeline, QQ, or the device gallery. showPopup stores the bean, shows the popup and dims the
 * window, then wires the four buttons to onClick. onClick dismisses the popup, which restores the
 * window, and then runs the chosen action. showPopup must run before any click, because onClick
 * uses the popupWindow and shareBean that it sets. The context must be an Activity, and a
 * DataShareActivity for QQ, because it is cast to both.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.views.data.impl.DataShareActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;

    private ShareBean shareBean;
    private TextView shareQq;
    private TextView shareTimeline;
    private TextView shareFriend;
    private TextView shareSave;

    /**
     * Used only for the QQ share; the caller passes it in.
     */
    Tencent mTencent;

    public ShareUtil(Context context, Tencent mTencent) {
        this.context = context;
        this.mTencent = mTencent;
    }

    public void showPopup(View parent, ShareBean bean) {
        this.shareBean = bean;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        // The last argument makes the popup focusable while shown; a new popup is built on every
        // showPopup call.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);//设置点击监听
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Undoes the dimming below whenever the popup closes, including the dismiss done at the
        // start of onClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Alpha 0.3 dims the activity behind the sheet until onDismiss resets it to 1.
        lp.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(lp);

        // Listeners are bound on the freshly inflated view, so each showPopup call wires the
        // buttons again.
        initUI(view);
    }

    private void initUI(View parent) {
        shareFriend = parent.findViewById(R.id.share_friend);
        shareTimeline = parent.findViewById(R.id.share_timeline);
        shareQq = parent.findViewById(R.id.share_qq);
        shareSave = parent.findViewById(R.id.share_save);
        shareFriend.setOnClickListener(this);
        shareTimeline.setOnClickListener(this);
        shareQq.setOnClickListener(this);
        shareSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first runs onDismiss, restoring full window opacity before the chosen action
        // starts.
        popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.share_friend://微信好友分享
                WXUtil.shareFriend(shareBean);
                break;
            case R.id.share_qq://qq好友分享
                shareQQ();

                break;
            case R.id.share_timeline://微信朋友圈分享
                WXUtil.shareWxZone(shareBean);

                break;
            case R.id.share_save://保存图片
                // insertImage returns the new image's URI string, or null on failure, and that
                // result picks the toast; the title and description are fixed strings.
                String savedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), shareBean.pic, "title", "description");
                Toast.makeText(context, savedUrl != null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * The callback only logs and shows a toast on success or error; a cancel does nothing.
     */
    private void shareQQ() {
        //qq分享的回调
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.i("ShareUtil", "分享给QQ好友成功:" + o.toString());
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Log.i("ShareUtil", "分享给QQ好友失败:" + uiError.toString());
                Toast.makeText(context, "分享失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        };
        // The context is cast to DataShareActivity, so a QQ share from any other context throws
        // ClassCastException.
        mTencent.shareToQQ((DataShareActivity) this.context, getShareQQParams(), listener);
    }

    /**
     * QQ分享的参数封装
     */
    private Bundle getShareQQParams() {
        // The image is shared from the local path in picLocalUrl, which must point to a readable
        // file; the req_type and cflag values are passed to the QQ SDK as they stand.
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("cflag", String.valueOf(2));
        bundle.putString("imageLocalUrl", shareBean.picLocalUrl);
        bundle.putString("appName", "示例应用");
        return bundle;
    }
}
