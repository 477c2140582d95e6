/*
 * Lets the user pick a supplier for a shop, filtering as they type. inView binds the list and
 * loads suppliers for the shop number and optional floor from the intent. Each text change sends
 * the same request with the typed text as keywords, and results come back through
 * searchSupplierSuccess. Tapping a row returns the chosen supplier to the caller and closes the
 * screen.
 */
package com.braleren.xhm.views.fitup;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.adapter.SupplierAdapter;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSupplierActivity extends BaseFitupActivity {


    /**
     * Used as the result code passed to setResult, so the caller recognises a picked supplier by
     * this value rather than by RESULT_OK.
     */
    public static final int CODE_SUPPLIER = 222;
    private EditText etSupplier;
    private RecyclerView rcySupplier;
    private SupplierAdapter supplierAdapter;
    private String shop_no;
    private String floor;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.add_engineering);
    }

    @Override
    protected void inView() {
        super.inView();

        etSupplier = findViewById(R.id.et_supplier);
        rcySupplier = findViewById(R.id.rcy_supplier);

        supplierAdapter = new SupplierAdapter(new ArrayList<SuppliesBean>());
        supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's current data at the tapped position and goes
                // back under the "supplier" extra.
                SuppliesBean supplierBean = (SuppliesBean)adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("supplier",supplierBean);
                setResult(CODE_SUPPLIER,intent);
                finish();
            }
        });

        rcySupplier.setLayoutManager(new LinearLayoutManager(getContext()));
        rcySupplier.setAdapter(supplierAdapter);

        shop_no = getIntent().getStringExtra("shop_no");
        floor = getIntent().getStringExtra("floor");

        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change, including deleting down to empty text, sends a new request; the
                // floor key is omitted when the floor is null or empty, while "keywords" always
                // carries the current text.
                Map<String,String> params = new HashMap<>();
                params.put("shop_no",shop_no);
                if(!TextUtils.isEmpty(floor))
                    params.put("floor",floor);
                params.put("keywords",s.toString());
                mvpPresenter.getSupplier(params);
            }
        });



        // The initial load sends no keywords key, only the shop number and optional floor.
        Map<String,String> params = new HashMap<>();
        params.put("shop_no",shop_no);
        if(!TextUtils.isEmpty(floor))
            params.put("floor",floor);
        mvpPresenter.getSupplier(params);
    }

    @Override
    public void searchSupplierSuccess(List<SuppliesBean> list) {
        // The adapter gets the results together with the text currently in the box, not the text
        // the request was sent with.
        supplierAdapter.refreshData(list, etSupplier.getText().toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_supplier;
    }
}
