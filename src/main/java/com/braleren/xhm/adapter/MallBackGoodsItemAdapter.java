/*
 * Lists the parts of a mall refund or return request as four row kinds chosen by each item's view
 * type: a head, store blocks with their goods, a reason text box and an image upload strip. A
 * store block nests a MallOrderBackGoodsAdapter. Toggling one goods item or the store checkbox
 * updates the select flags held on the goods beans, so the beans themselves carry the selection
 * state. The reason box writes its text back into the item. The upload strip edits the item's path
 * list in place, uses an "ADD_IMG" entry as the add slot and sends taps to goSelectInterface.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.GoSelectInterface;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.wy.MallBackItemBean;
import com.braleren.xhm.utils.SpacesItemDecoration;

import java.util.List;

public class MallBackGoodsItemAdapter extends BaseQuickAdapter<MallBackItemBean, BaseViewHolder> {
    GoSelectInterface goSelectInterface;
    /**
     * Chooses refund wording in the reason hint and is passed down to each nested goods adapter.
     */
    private boolean isBackMoney;//退款

    /**
     * Not used here directly; it is handed to every nested goods adapter.
     */
    MallCartGoodsAdapter.OnCartChangeListener onCartChangeListener;

    public MallBackGoodsItemAdapter(@Nullable List<MallBackItemBean> data,
                                    MallCartGoodsAdapter.OnCartChangeListener onCartChangeListener, GoSelectInterface goSelectInterface,
                                    boolean isBackMoney) {
        super(data);
        // The delegate maps each item to its layout by getViewType, so each item's type must be
        // one of the four registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<MallBackItemBean>() {

            @Override
            protected int getItemType(MallBackItemBean mallBackItemBean) {
                return mallBackItemBean.getViewType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(MallBackItemBean.TYPE_HEAD, R.layout.item_back_goods_layout_head)
                .registerItemType(MallBackItemBean.TYPE_GOODS, R.layout.item_back_goods_layout)
                .registerItemType(MallBackItemBean.TYPE_BZ, R.layout.item_mall_back_goods_bz_layout)//备注
                .registerItemType(MallBackItemBean.TYPE_UPLOAD, R.layout.item_back_goods_upload_layout);//图片

        this.isBackMoney = isBackMoney;

        this.onCartChangeListener = onCartChangeListener;
        this.goSelectInterface = goSelectInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallBackItemBean item) {
        switch (item.getViewType()) {
            // The head row has no bound data.
            case MallBackItemBean.TYPE_HEAD:
                break;
            case MallBackItemBean.TYPE_GOODS:
                helper.setText(R.id.tv_store_name, item.getStore());
                // The store checkbox is checked only when every goods item of this store is
                // selected.
                helper.getView(R.id.iv_store_select).setSelected(checkAll(item));


                RecyclerView storeRecyclerView = helper.getView(R.id.item_recycleView);
                // A new nested adapter is built on each bind over the store's own goods list, so
                // its rows read and write the same bean objects.
                MallOrderBackGoodsAdapter backGoodsAdapter = new MallOrderBackGoodsAdapter(item.getMallOrderBean().getGoods(), onCartChangeListener, isBackMoney);
                storeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                backGoodsAdapter.bindToRecyclerView(storeRecyclerView);

                backGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Flips one goods item, then recomputes the store checkbox: e.g. with
                        // goods A and B both selected, unticking B makes checkAll false and clears
                        // the store icon.
                        if (view.getId() == R.id.view_check) {
                            //选择 ， 刷新页面
                            MallOrderBackBean.GoodsBean goodsBean = item.getMallOrderBean().getGoods().get(position);
                            goodsBean.setSelect(!goodsBean.isSelect());
                            boolean isAll = checkAll(item);
                            ImageView selStore = helper.getView(R.id.iv_store_select);
                            selStore.setSelected(isAll);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                helper.setOnClickListener(R.id.iv_store_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView ivSelect = helper.getView(R.id.iv_store_select);
                        // The icon's new state is pushed to every goods item of the store, so
                        // ticking it selects all and unticking clears all.
                        ivSelect.setSelected(!ivSelect.isSelected());

                        for (MallOrderBackBean.GoodsBean bean : item.getMallOrderBean().getGoods()) {
                            bean.setSelect(ivSelect.isSelected());
                            backGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case MallBackItemBean.TYPE_BZ:
                EditText editText = helper.getView(R.id.et_bz);
                editText.setHint(isBackMoney ? "请填写申请退款原因" : "请填写申请退料原因");
                // A recycled EditText still carries the watcher from its previous bind in its tag;
                // removing it stops edits from being written into the old item.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // Keeps the counter and the item's remark in step, e.g. typing "abc" shows
                        // "3/100" and stores "abc"; clearing the box shows "0/100" and stores an
                        // empty string.
                        if (TextUtils.isEmpty(s)) {
                            helper.setText(R.id.tv_bz_text_num, "0/100");
                            item.setBz("");
                        } else {
                            helper.setText(R.id.tv_bz_text_num, s.length() + "/100");
                            item.setBz(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                editText.addTextChangedListener(watcher);
                // The tag is where the next bind finds this watcher so it can be removed.
                editText.setTag(watcher);
                break;
            case MallBackItemBean.TYPE_UPLOAD:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // The tag marks that the spacing decoration is already attached, so a rebound view
                // doesn't stack a second one.
                if (recyclerView.getTag() == null) {
                    SpacesItemDecoration itemDecoration = new SpacesItemDecoration(ScreenUtils.dip2px(mContext, 10), 0, false);
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setTag("fsf");
                }
                // The adapter wraps the item's own path list, so removals below change the item's
                // data directly.
                MallOrderBackSelectImageAdapter selectImageAdapter = new MallOrderBackSelectImageAdapter(item.getPathList());
                recyclerView.setAdapter(selectImageAdapter);
                selectImageAdapter.bindToRecyclerView(recyclerView);
                selectImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_del) {
                            item.getPathList().remove(position);
                            // Restores the add slot after a delete: e.g. [a, b, c] minus b gives
                            // [a, c], which has fewer than three entries and does not end in
                            // ADD_IMG, so it becomes [a, c, ADD_IMG]; [a, ADD_IMG] minus a leaves
                            // [ADD_IMG] unchanged.
                            if (item.getPathList().size() < 3 && !"ADD_IMG".equals(item.getPathList().get(item.getPathList().size() - 1))) {
                                item.getPathList().add("ADD_IMG");
                            }
                            selectImageAdapter.notifyDataSetChanged();
                        }
                    }
                });
                selectImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Any tap on an image cell, including the add slot, goes to
                        // goSelectInterface with the tapped view.
                        goSelectInterface.goSelectImg(view);

                    }
                });
                break;
        }
    }

    /**
     * True when every goods item of the store is selected; an empty goods list also yields true.
     */
    private boolean checkAll(MallBackItemBean item) {

        for (MallOrderBackBean.GoodsBean bean : item.getMallOrderBean().getGoods()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }
}
