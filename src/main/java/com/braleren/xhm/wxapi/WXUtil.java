package com.braleren.xhm.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braleren.xhm.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * The WeChat SDK of the app: InitWXAPI registers the app id (the screens call it before sharing
 * or paying) and keeps the API for the share calls. Results come back to WXEntryActivity (share)
 * and WXPayEntryActivity (pay).
 */
public class WXUtil {

    /** WeChat takes thumbnails up to 32 KB */
    private static final int THUMB_SIZE = 120;

    private static IWXAPI api;
    private static String appId;

    public static IWXAPI InitWXAPI(Context context, String wxAppId) {
        appId = wxAppId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
        api.registerApp(wxAppId);
        return api;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isWXAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /** The picture of the bean to a chat. */
    public static boolean shareFriend(ShareBean bean) {
        return shareImage(bean, SendMessageToWX.Req.WXSceneSession);
    }

    /** The picture of the bean to Moments. */
    public static boolean shareWxZone(ShareBean bean) {
        return shareImage(bean, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** The link of the bean, with its title, text and picture as thumbnail, to a chat. */
    public static boolean shareWebToWxFriend(ShareBean bean) {
        return shareWeb(bean, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareWebToWxZone(ShareBean bean) {
        return shareWeb(bean, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** A picture saved at picPath to a chat (for pictures too big to pass as data). */
    public static boolean shareImageToWx(ShareBean bean, String picPath) {
        if (api == null || picPath == null || picPath.length() == 0) return false;
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = picPath;
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        Bitmap thumbSource = bean != null && bean.pic != null ? bean.pic : BitmapFactory.decodeFile(picPath);
        if (thumbSource != null) {
            msg.thumbData = thumb(thumbSource);
        }
        return send("img", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** Size of the bitmap's pixels in bytes. */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    private static boolean shareImage(ShareBean bean, int scene) {
        if (api == null || bean == null || bean.pic == null) return false;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bean.pic));
        msg.thumbData = thumb(bean.pic);
        return send("img", msg, scene);
    }

    private static boolean shareWeb(ShareBean bean, int scene) {
        if (api == null || bean == null) return false;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.title;
        msg.description = bean.description;
        if (bean.pic != null) {
            msg.thumbData = thumb(bean.pic);
        }
        return send("webpage", msg, scene);
    }

    private static boolean send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    private static byte[] thumb(Bitmap source) {
        Bitmap thumb = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (thumb != source) {
            thumb.recycle();
        }
        return out.toByteArray();
    }
}
