/*
 * Shows a small photo that, when tapped, opens a large copy animated out from the small photo's
 * position. Tapping the large photo, or calling onBackPressed while it is visible, animates it
 * back into that position and hides it. mRectF is the state shared between opening and closing:
 * the small view's click handler sets it, and both closing paths pass it back to animaTo. Views
 * are bound in onCreateView and released in onDestroyView. The presenter's loading and error
 * callbacks go to the base fragment's progress and toast helpers.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.PhotoPresenter;
import com.braleren.xhm.views.order.IPhotoView;
import com.braleren.xhm.widget.photoview.Info;
import com.braleren.xhm.widget.photoview.PhotoView;

public class PhotoFragment extends MvpFragment<PhotoPresenter> implements IPhotoView {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.small_photo)
    PhotoView smallPhotoView;
    @BindView(R.id.big_photo)
    PhotoView bigPhotoView;
    @BindView(R.id.small_layout)
    LinearLayout layout;
    private Info mRectF;
    private String invoice_url;
    private Unbinder unbinder;


    /**
     * Puts param1 into the fragment arguments rather than a field, so onCreate can read it back
     * into mParam1 even after the system recreates the fragment.
     */
    public static PhotoFragment newInstance(String param1) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; initUI runs after
        // binding because it uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView does not unbind a second time.
            unbinder = null;
        }
    }

    private void initUI(){
        smallPhotoView.disenable();
        smallPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigPhotoView.setVisibility(View.VISIBLE);
                // The small view's Info is read at tap time so the opening animation starts from
                // where the small photo currently sits; the same value is kept for the reverse
                // animation.
                mRectF = smallPhotoView.getInfo();
                bigPhotoView.animaFrom(mRectF);
            }
        });
        bigPhotoView.enable();
        bigPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigPhotoView.animaTo(mRectF, new Runnable() {
                    @Override
                    public void run() {
                        // The large view is hidden only in the completion Runnable, after the
                        // shrink animation has played.
                        bigPhotoView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Fragment has no back callback of its own, so this runs only when something outside calls it.
     * It closes the large photo if it is showing and otherwise passes the back press to the
     * activity.
     */
    public void onBackPressed() {
        if (bigPhotoView.getVisibility() == View.VISIBLE) {
            bigPhotoView.animaTo(mRectF, new Runnable() {
                @Override
                public void run() {
                    bigPhotoView.setVisibility(View.GONE);
                }
            });
        } else {
            getActivity().onBackPressed();
        }
    }

    private void initData(){

    }

    @Override
    protected PhotoPresenter createPresenter() {
        return new PhotoPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }
}
