/*
 * Only attaches the photo view; it issues no requests of its own.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.order.IPhotoView;

public class PhotoPresenter extends BaseIPresenter<IPhotoView> {
    public PhotoPresenter(IPhotoView iPhotoView) {
        attachView(iPhotoView);
    }
}
