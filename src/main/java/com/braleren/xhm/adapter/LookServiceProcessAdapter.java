/*
 * Shows a vertical timeline of service-order progress steps, one row per entry in the list handed
 * to setProgressBeanList. Each bound row fills in content, a formatted time, an optional remark,
 * up to three star ratings parsed from a comma string and an optional four-column grid of images
 * decoded from a JSON array. Tapping an image opens ImageGalleryActivity on that row's full image
 * list. Each ViewHolder copies the row-click listener when it is created, so
 * setOnItemClickLIstener must be called before rows are first created to take effect. The
 * constructor measures a drawable once, and every holder uses that height to size its rating bars.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查看流程
 */
public class LookServiceProcessAdapter extends RecyclerView.Adapter<LookServiceProcessAdapter.ViewHolder> {
    /**
     * Backing list, null until setProgressBeanList is called; getItemCount treats null as zero
     * rows.
     */
    private List<ServiceOrderProgressRes.ServiceProgressBean> progressBeanList;
    private Context mContext;
    private RcOnItemClickListener itemClick;
    Gson gson;
    /**
     * One decoration instance shared by every nested image grid, created lazily by the first image
     * row bound in initImageRv.
     */
    GridSpacingItemDecoration itemDecoration;
    /**
     * Pixel height of the goods_flower_sel drawable, used as the rating bar height; it stays 0 if
     * decoding fails, and holders then keep the layout's own bar size.
     */
    private int scroeHeight;

    public LookServiceProcessAdapter(Context context) {
        this.mContext = context;
        gson = new Gson();
        Bitmap origin = null;
        try {

            // If decodeResource returns null, the getHeight call throws and the catch leaves
            // scroeHeight at 0; the bitmap is only measured, not kept.
            origin = BitmapFactory.decodeResource(context.getResources(), R.drawable.goods_flower_sel);
            scroeHeight = origin.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list reference itself and redraws every row; later changes to that list show only
     * after another notify.
     */
    public void setProgressBeanList(List<ServiceOrderProgressRes.ServiceProgressBean> progressBeanList) {
        this.progressBeanList = progressBeanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only position 0 gets the red marker; every other row is gray.
        if (position == 0) {
            holder.imageView.setImageResource(R.mipmap.service_popup_red);
        } else {
            holder.imageView.setImageResource(R.mipmap.service_popup_gray);
        }
        // The connector line is hidden under the last row so the timeline ends there.
        if (position == progressBeanList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        if (progressBeanList.size() == 1) {
            holder.line.setVisibility(View.GONE);
        }
        holder.content.setText(progressBeanList.get(position).getContent());
        holder.time.setText(DateTimeUtils.timeStamp2Date(String.valueOf(progressBeanList.get(position).getCreate_time()), null));
        if (StringUtils.stringIsNotEmpty(progressBeanList.get(position).getRemark())) {
            holder.remark.setText(progressBeanList.get(position).getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }


        // Ratings come from one comma string, e.g. "4,5,3" sets the three bars to 4, 5 and 3; a
        // value without a comma hides the whole rating block, and the first three parts are read,
        // so the string needs at least three.
        if (StringUtils.stringIsNotEmpty(progressBeanList.get(position).getEvaluate()) && progressBeanList.get(position).getEvaluate().contains(",")) {
            String[] scroes = progressBeanList.get(position).getEvaluate().split(",");
            holder.comment1Rb.setRating(Float.valueOf(scroes[0]));
            holder.comment2Rb.setRating(Float.valueOf(scroes[1]));
            holder.comment3Rb.setRating(Float.valueOf(scroes[2]));
            holder.ratingBarll.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBarll.setVisibility(View.GONE);
        }
        // img holds a JSON array of image URLs; an empty value hides the grid.
        if (StringUtils.stringIsNotEmpty(progressBeanList.get(position).getImg())) {
            initImageRv(holder.recyclerView, progressBeanList.get(position).getImg());
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the row's image grid on every bind: parses the URL array, sets a 4-column
     * GridLayoutManager, attaches the shared spacing decoration and a fresh
     * ServiceProgressImageAdapter.
     */
    private void initImageRv(RecyclerView imageRv, String msg) {
        // For example, ["a.jpg","b.jpg"] becomes a two-element array, which is then copied into a
        // mutable ArrayList for the image adapter.
        String[] urlArray = gson.fromJson(msg, String[].class);
        List<String> pathList = new ArrayList<>(Arrays.asList(urlArray));
        imageRv.setHasFixedSize(true);

        imageRv.setLayoutManager(new GridLayoutManager(imageRv.getContext(), 4));
        if (itemDecoration == null) {
            int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.layout_margin_5);
            itemDecoration = new GridSpacingItemDecoration(4, spacingInPixels, true, 0);
        } else {
            // A recycled row may already hold the shared decoration, so it is removed before being
            // added again; otherwise the spacing would be applied twice.
            imageRv.removeItemDecoration(itemDecoration);
        }
        imageRv.addItemDecoration(itemDecoration);
        // Each bind makes a new adapter, so nothing from the row's previous images is reused.
        ServiceProgressImageAdapter adapter = new ServiceProgressImageAdapter(mContext, pathList);
        imageRv.setAdapter(adapter);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The gallery gets the tapped index under "position" and the adapter's path list
                // under "list".
                Intent imageIntent = new Intent(mContext, ImageGalleryActivity.class);
                imageIntent.putExtra("position", position);
                imageIntent.putStringArrayListExtra("list", (ArrayList<String>) adapter.getPathList());
                mContext.startActivity(imageIntent);
            }
        });




    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_process, parent, false);
        // Passes the listener current at creation time; holders don't see later changes.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set, which also keeps onBindViewHolder from touching a null
        // list.
        return progressBeanList != null ? progressBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView content;
        private TextView time;
        private TextView line;
        private TextView remark;
        RecyclerView recyclerView;
        RatingBar comment1Rb;
        RatingBar comment2Rb;
        RatingBar comment3Rb;
        RelativeLayout ratingBarll;

        private RcOnItemClickListener onitemclick;

        /**
         * Looks up every child view once and, when a drawable height was measured, gives all three
         * rating bars one shared LayoutParams object with wrap-content width and that height.
         */
        public ViewHolder(View itemView, RcOnItemClickListener itemClick) {
            super(itemView);
            this.onitemclick = itemClick;
            itemView.setOnClickListener(this);
            content = itemView.findViewById(R.id.item_process_content);
            remark = itemView.findViewById(R.id.item_process_remark);
            time = itemView.findViewById(R.id.item_process_time);
            line = itemView.findViewById(R.id.item_process_line);
            imageView = itemView.findViewById(R.id.item_process_img);
            comment1Rb = itemView.findViewById(R.id.comment_1_rb);
            comment2Rb = itemView.findViewById(R.id.comment_2_rb);
            comment3Rb = itemView.findViewById(R.id.comment_3_rb);
            recyclerView = itemView.findViewById(R.id.item_look_process_rv);
            ratingBarll=itemView.findViewById(R.id.ratingBarll);
            if (scroeHeight != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) comment1Rb.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = scroeHeight;
                comment1Rb.setLayoutParams(params);
                comment2Rb.setLayoutParams(params);
                comment3Rb.setLayoutParams(params);

            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a relayout is pending; the listener receives it unchanged.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * Affects only holders created after this call, since each holder copies the listener in its
     * constructor.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }
}
