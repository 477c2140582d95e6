package com.braleren.xhm.views.xhm.impl;

import android.content.Intent;

import com.braleren.xhm.views.mall.impl.GoodsSearchActivity;

/**
 * Service search screen (from the home tab and the service lists): the goods search with search
 * type 1; a row opens the service detail.
 */
public class ServiceSearchActivity extends GoodsSearchActivity {

    {
        searchType = 1;
        title = "搜索服务";
    }

    @Override
    protected Intent detailIntent(String id) {
        Intent intent = new Intent(this, ServiceDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("storeId", group_id);
        return intent;
    }
}
