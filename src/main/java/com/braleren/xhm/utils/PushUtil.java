/*
 * Turns a push message's custom payload into a screen launch, choosing the activity and extras
 * from the message's integer type. Each handled branch builds an explicit Intent with
 * FLAG_ACTIVITY_NEW_TASK. Android needs that flag when an activity is started from a context that
 * is not an activity. Types other than 1 to 5, 8 and 9 match no case and start nothing.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.content.Intent;

import com.braleren.xhm.bean.MsgCustom;
import com.braleren.xhm.views.data.impl.SettlePayListDetailActivity;
import com.braleren.xhm.views.order.impl.GoodsOrderDetailActivity;
import com.braleren.xhm.views.order.impl.ServiceOrderDetailActivity;
import com.braleren.xhm.views.order.impl.TaskOrderDetailActivity;
import com.braleren.xhm.views.person.MsgDialogActivity;
import com.braleren.xhm.views.person.impl.MyNewsListActivity;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

public class PushUtil {
    public static void intentDealt(MsgCustom custom, Context context) {
        switch (custom.getType()) {
            case 1:
                Intent orderIntent;
                // Order mode '1' opens the service order detail and any other value opens the task
                // order detail; both get the id as a string extra.
                if (custom.getData().getOrder_mode().equals("1"))
                    orderIntent = new Intent(context, ServiceOrderDetailActivity.class);
                else
                    orderIntent = new Intent(context, TaskOrderDetailActivity.class);
                orderIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                orderIntent.putExtra("id", custom.getData().getId() + "");
                context.startActivity(orderIntent);
                break;
            case 2:
                Intent productIntent = new Intent(context, GoodsOrderDetailActivity.class);
                productIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                productIntent.putExtra("id", custom.getData().getId() + "");
                context.startActivity(productIntent);
                break;
            case 3:
                Intent bannerIntent = new Intent(context, MsgDialogActivity.class);
                bannerIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                bannerIntent.putExtra("title", custom.getData().getTitle());
                bannerIntent.putExtra("content", custom.getData().getContent());
                context.startActivity(bannerIntent);
                break;
            case 4:
                // Type 4 opens the same dialog activity as type 3 but adds type = 4, the only
                // extra that tells the two apart.
                Intent dialogIntent = new Intent(context, MsgDialogActivity.class);
                dialogIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("title", custom.getData().getTitle());
                dialogIntent.putExtra("type", 4);
                dialogIntent.putExtra("content", custom.getData().getContent());
                context.startActivity(dialogIntent);
                break;
            case 5:
                Intent noticeIntent = new Intent(context, MyNewsListActivity.class);
                noticeIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                noticeIntent.putExtra("title", custom.getData().getTitle());
                // Opens the news list with newsType fixed at 4, along with the title and content.
                noticeIntent.putExtra("newsType", 4);
                noticeIntent.putExtra("content", custom.getData().getContent());
                context.startActivity(noticeIntent);
                break;

            case 8:
            case 9:
                Intent toSettleMent = new Intent(context, SettlePayListDetailActivity.class);
                // Type 8 maps to mType 1 and type 9 to mType 2, passed on as the type extra.
                int mType = 1;
                if (custom.getType() != 8) mType = 2;
                // Without a bill id nothing starts, and the flag is set only on this path. A bill
                // id that is not an integer throws NumberFormatException from parseInt.
                if (StringUtils.stringIsNotEmpty(custom.getBill_id())) {
                    toSettleMent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    toSettleMent.putExtra("title", custom.getData().getTitle());
                    toSettleMent.putExtra("type", mType);
                    toSettleMent.putExtra("id", Integer.parseInt(custom.getBill_id()));
                    toSettleMent.putExtra("content", custom.getData().getContent());
                    context.startActivity(toSettleMent);
                }
                break;
        }
    }

}
