/*
 * Screen for writing a rectification notice for one engineering project: a description, an
 * optional deadline, optional fee rows and up to eight picture attachments. inView takes the
 * project and the notice id from the intent, wires the lists and pickers, and asks the presenter
 * for the notice detail, which getRectifyDetailSuccess loads into the form. Fee rows are filled
 * from a picker fed by getPaymentItemsCallbacks, and each change re-sums the total. Pictures are
 * uploaded as soon as they are chosen, and their returned URLs are kept in enclosureList. Submit
 * checks the fields, builds a flat string map and hands it to submitCorrective, and success closes
 * the screen.
 */
package com.braleren.xhm.views.fitup;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.PaidSettingAdapter;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.RectifyDetailBean;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.IDateTimePicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.OnDatePickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;

public class AddRectifyActivity extends BaseFitupActivity {

    /**
     * Request code for the attachment picker; onActivityResult matches it, and uploadImages
     * carries it back into uploadSuccess.
     */
    private static final int CODE_ENCLISURE = 200;
    private TextView textRectifyInfo,star1, payType, sum, text, text1, etTime, btnSubmit;
    private TextView textIdea, textEnclosure, tvSum, tvTextLimit;
    private CheckBox cbLimitTime, cbPayItem;
    private EditText etRectifyItem;
    private RecyclerView rcyPayItem, rcyEnclosure;
    private View divider, divider2;
    private ImageView btnAdd;
    private AnyLayer changeDataPayExamine;
    private RadioGroup rgPay;
    private RadioButton rbNow, rbDingjin;
    private ConstraintLayout layoutBottom, ly5;

    private PaidSettingAdapter paidSettingAdapter;
    private ArrayList<PaymentItemRes.PaymentItem> paidSettingBeans;
    private String id;
    /**
     * Last item picked for each fee row, keyed by row position, so that reopening a row's picker
     * starts on its current choice.
     */
    private Map<Integer, PaymentItemRes.PaymentItem> selectedPaymentMap;
    private EngineeringDetailBean engineeringDetailBean;
    private PicAdapter enclosureAdapter;
    /**
     * Uploaded picture URLs followed by one empty string that acts as the add tile; new URLs are
     * inserted at the front so that tile stays last.
     */
    private List<String> enclosureList;

    //暂存未上传图片
    private ArrayList<String> avatarList;
    /**
     * Glide-backed loader that the image picker uses to draw its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.rectify_notifity_tips);
    }


    @Override
    protected void inView() {
        super.inView();
        // The id is optional; submit sends it only when it is non-empty.
        id = getIntent().getStringExtra("id");
        engineeringDetailBean = (EngineeringDetailBean) getIntent().getSerializableExtra("EngineeringDetailBean");
        avatarList = new ArrayList<>();

        textRectifyInfo = findViewById(R.id.text_rectify_info);
        star1 = findViewById(R.id.star1);
        etRectifyItem = findViewById(R.id.et_rectify_item);
        tvTextLimit = findViewById(R.id.tv_text_limit);
        divider = findViewById(R.id.divider);
        textIdea = findViewById(R.id.text_idea);
        cbLimitTime = findViewById(R.id.cb_limit_time);
        text = findViewById(R.id.text);
        etTime = findViewById(R.id.et_time);
        text1 = findViewById(R.id.text1);
        cbPayItem = findViewById(R.id.cb_pay_item);
        rcyPayItem = findViewById(R.id.rcy_pay_item);
        tvSum = findViewById(R.id.tv_sum);
        sum = findViewById(R.id.sum);
        btnAdd = findViewById(R.id.btn_add);
        payType = findViewById(R.id.pay_type);
        rgPay = findViewById(R.id.rg_pay);
        rbNow = findViewById(R.id.rb_now);
        rbDingjin = findViewById(R.id.rb_dingjin);
        divider2 = findViewById(R.id.divider2);
        ly5 = findViewById(R.id.ly_5);
        textEnclosure = findViewById(R.id.text_enclosure);
        rcyEnclosure = findViewById(R.id.rcy_enclosure);
        layoutBottom = findViewById(R.id.layout_bottom);
        btnSubmit = findViewById(R.id.btn_submit);
        enclosureList = new ArrayList<>();
        // Seed the empty add tile; a click on an empty entry opens the picker, and a click on a
        // filled one does nothing.
        enclosureList.add("");
        enclosureAdapter = new PicAdapter(enclosureList);
        // Four columns with 10dp spacing between cells.
        rcyEnclosure.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcyEnclosure.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10), false));
        rcyEnclosure.setAdapter(enclosureAdapter);
        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
                    multiSelect(CODE_ENCLISURE);
                }
            }
        });
        etRectifyItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 500 chars is cut off. For example, 505 chars becomes the first 500, and
                // exactly 500 cuts nothing, so the re-entry this edit triggers does not loop.
                String ed = s.toString();
                if (ed.length() > 500) {
                    s.delete(500, ed.length());
                }
                tvTextLimit.setText(s.length() + "/500");

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first one that fails shows a toast and returns
                // without sending: the description is required, the deadline only when its box is
                // ticked, and every fee row needs a name only when fees are ticked.
                Map<String, String> map = new HashMap<>();
                map.put("pro_id", String.valueOf(engineeringDetailBean.getId()));
                if (!TextUtils.isEmpty(id)) {
                    map.put("id", id);
                }
                if (TextUtils.isEmpty(etRectifyItem.getText().toString())) {
                    toastShow(etRectifyItem.getHint().toString());
                    return;
                }
                map.put("description", etRectifyItem.getText().toString());
                if (cbLimitTime.isChecked()) {
                    if (TextUtils.isEmpty(etTime.getText().toString())) {
                        toastShow(R.string.input_zhenggai_time);
                        return;
                    }
                    map.put("expire_date", etTime.getText().toString());
                }
                if (cbPayItem.isChecked()) {
                    //费用信息是否选择填写
                    boolean isFill = true;
                    // A row added with the add button but never picked has no name, so it blocks
                    // submit until it is chosen.
                    for (PaymentItemRes.PaymentItem item : paidSettingAdapter.getData()) {
                        if (TextUtils.isEmpty(item.getName())) {
                            isFill = false;
                            break;
                        }
                    }
                    if (!isFill) {
                        toastShow(R.string.choose_pay_item);
                        return;
                    }
                    // The fee rows go to the server as one JSON array string inside the flat map.
                    map.put("ean11_price", new Gson().toJson(paidSettingAdapter.getData()));
                }
                //支付方式
                map.put("pay_type", rgPay.getCheckedRadioButtonId() == R.id.rb_now ? "1" : "2");
                //图片
                StringBuilder enclisureList = new StringBuilder();
                // Join the URLs with commas and skip the empty add tile, then drop the trailing
                // comma, so ["a","b",""] becomes "a,b"; with no pictures the attachments key is
                // left out.
                for (String s : enclosureAdapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        enclisureList.append(s);
                        enclisureList.append(",");
                    }
                }
                if (!TextUtils.isEmpty(enclisureList))
                    enclisureList.deleteCharAt(enclisureList.length() - 1);
                if (!TextUtils.isEmpty(enclisureList.toString())) {
                    map.put("attachments", enclisureList.toString());
                }
                mvpPresenter.submitCorrective(map);
            }
        });

        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the deadline picker from the shared title styling and opens it on today's
                // date.
                PickOption pickOption = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(0).setAfterYears(100)
                        .build();
                DataPicker.pickDate(getContext(), new Date(),
                        pickOption,
                        new OnDatePickListener() {
                            @Override
                            public void onDatePicked(IDateTimePicker picker) {
                                // Written as yyyy-MM-dd, which is the text submit later sends as
                                // expire_date.
                                etTime.setText(DateTimeUtils.formatDate(picker.getTime(), "yyyy-MM-dd"));
                            }

                        });
            }
        });

        // Fee rows must be set up before the detail request, because its reply may replace the
        // adapter's data.
        initPayItem();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mvpPresenter.getRectifyDetail(map);

    }

    /**
     * 选择照片
     *
     * @param requestCode
     */
    public void multiSelect(int requestCode) {
        // 自由配置选项
        ImgSelConfig config = new ImgSelConfig.Builder(AddRectifyActivity.this, loader)
                //是否多选
                .multiSelect(false)
                // 已选中的照片地址， 用于回显选中状态
                .rememberSelected(true)
                // 是否显示相机
                .needCamera(true)
                //图片裁剪
                .needCrop(false)
                //已选照片
                .insertImagelist(avatarList)
                // 最大选择图片数量
                .maxNum(8)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, requestCode);
    }

    /**
     * Starts the fee list with one empty row and wires three actions: any child click in a row
     * fetches the shop's payment items, the add button appends an empty row, and price changes
     * recompute the total.
     */
    private void initPayItem() {
        selectedPaymentMap = new HashMap<>();
        paidSettingBeans = new ArrayList<>();
        paidSettingBeans.add(new PaymentItemRes.PaymentItem());
        paidSettingAdapter = new PaidSettingAdapter(paidSettingBeans);
        paidSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("werks", engineeringDetailBean.getShop_no());
                // The row position is passed through the presenter so that
                // getPaymentItemsCallbacks knows which row to fill.
                mvpPresenter.getPaymentItems(map, position);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paidSettingAdapter.getData().add(new PaymentItemRes.PaymentItem());
                paidSettingAdapter.notifyItemInserted(paidSettingAdapter.getData().size() - 1);
            }
        });
        rcyPayItem.setLayoutManager(new LinearLayoutManager(getContext()));
        paidSettingAdapter.setPriceChangeListener(new PaidSettingAdapter.PriceChangeListener() {
            @Override
            public void onPriceChange(PaidSettingAdapter adapter) {
                // Summed with BigDecimal so decimal prices add exactly, e.g. rows "100.50" and
                // "20" give "120.50"; rows with an empty price are skipped.
                BigDecimal price = new BigDecimal("0");
                for (PaymentItemRes.PaymentItem priceStr : adapter.getData()) {
                    if(!TextUtils.isEmpty(priceStr.getPriceStr())){
                        Log.e("----", priceStr.getPriceStr());
                        price = price.add(new BigDecimal(priceStr.getPriceStr()));
                    }
                }
                tvSum.setText(price.toString());
            }
        });
        rcyPayItem.setAdapter(paidSettingAdapter);

    }

    /**
     * Shared picker styling: grey cancel on the left, orange confirm on the right, on a white
     * title bar.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_ENCLISURE:
                // Cancelling the picker can return no data; that case and an empty result both
                // fall through without uploading.
                ArrayList<String> imgSelected = data == null ? null : data.getStringArrayListExtra("result");
                if (imgSelected != null && imgSelected.size() != 0) {
                    // Only the first path is remembered, matching the single-select picker.
                    avatarList.clear();
                    avatarList.add(imgSelected.get(0));
                    File file = new File(imgSelected.get(0));
                    Map<String, String> map = new HashMap<>();
                    map.put("tag", "enter");
                    mvpPresenter.uploadImages(map, imgSelected, requestCode);
                }
                break;

        }
    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> paths, int requestCode) {
        super.uploadSuccess(paths, requestCode);
        if (enclosureList.size() == 8) {
            for (UploadRes.DataBean path : paths) {
                enclosureList.add(0, path.getUrl());
                enclosureList.remove(enclosureList.size() - 1);
                enclosureAdapter.notifyDataSetChanged();
            }
        } else {
            for (UploadRes.DataBean path : paths) {
                enclosureList.add(0, path.getUrl());
                // Below the cap, each insert at index 0 is announced as a one-item range at the
                // front.
                enclosureAdapter.notifyItemRangeInserted(0, 1);
            }
        }
    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes paymentItemRes, int position) {
        // Opens a picker over the fetched items, preselecting this row's earlier choice; the first
        // pick for a row has nothing stored and passes null.
        PickOption pickOption = getPickDefaultOptionBuilder(getContext()).build();
        DataPicker.pickData(getContext(), selectedPaymentMap.get(position), paymentItemRes.getData(), pickOption,
                new OnDataPickListener<PaymentItemRes.PaymentItem>() {
                    @Override
                    public void onDataPicked(int index, String item, PaymentItemRes.PaymentItem data) {
                        // The item's annex_money becomes its priceStr, which is the field the
                        // total summer reads.
                        data.setPriceStr(data.getAnnex_money());
                        selectedPaymentMap.put(position, data);
                        paidSettingAdapter.getData().set(position, data);
                        paidSettingAdapter.notifyItemChanged(position);
                        //回调刷新总价
                        paidSettingAdapter.getPriceChangeListener().onPriceChange(paidSettingAdapter);
                    }
                });
    }

    @Override
    public void submitCorrectiveSuccess() {
        super.submitCorrectiveSuccess();
        // Closes the screen once the server accepts the notice.
        finish();
    }

    @Override
    public void getRectifyDetailSuccess(RectifyDetailBean data) {
        super.getRectifyDetailSuccess(data);
        etRectifyItem.setText(data.getDescription());
        cbLimitTime.setChecked(data.isExpire_date_selected());
        cbPayItem.setChecked(data.isEan11_price_selected());
        etTime.setText(data.getExpire_date());
        // Here the total shows the paid_total from the order with a currency sign, while local
        // re-summing writes the bare number.
        tvSum.setText("￥" + data.getOrder().getPaid_total());
        if (data.getEan11_price() != null && data.getEan11_price().size() > 0) {
            // Fee rows are replaced only when the detail has some; otherwise the single empty row
            // stays.
            paidSettingAdapter.setNewData(data.getEan11_price());
        }
        ((RadioButton) rgPay.getChildAt(data.getPay_type() - 1)).setChecked(true);
        // Inserted at the front so the empty add tile stays last.
        enclosureList.addAll(0, data.getAttachments());
        enclosureAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_rectify;
    }
}
