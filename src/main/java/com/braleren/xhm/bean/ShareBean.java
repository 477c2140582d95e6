package com.braleren.xhm.bean;

import android.graphics.Bitmap;

/**
 * What is shared to WeChat/QQ: title, text, link and picture (as a bitmap and, once saved, as a
 * local file). The callers set and read the fields directly.
 */
public class ShareBean {
    public String title;
    public String description;
    public String url;
    public Bitmap pic;
    public String picLocalUrl;
}
