/*
 * Lets the user work through a brand list handed in by the calling screen and sends that list
 * back. inView reads the list from the intent, shows it in a RecyclerView and builds the letters
 * for the index bar from the brands. Touching a letter finds the first brand with that letter, and
 * smoothMoveToPosition scrolls that brand to the top of the list. Cancel closes the screen with no
 * result, while commit returns the adapter's list with RESULT_OK. The scroll fields lower down are
 * written only by smoothMoveToPosition.
 */
package com.braleren.xhm.views.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.adapter.BrandSelectAdapter;
import com.braleren.xhm.views.member.bean.StatusBrands;
import com.braleren.xhm.widget.IndexBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌选择
 */
public class BrandSelectActivity extends BaseMemberActivity {
    /**
     * The caller must put this list under the "brandListDTO" extra, because the letter loop in
     * inView iterates it directly.
     */
    List<StatusBrands.BrandListDTO> brandListDTO;

    private IndexBar indexBar;
    private RecyclerView rcyBrand;
    private TextView btnCancel;
    private TextView btnCommit;
    /**
     * Kept as a field because smoothMoveToPosition asks it for the first and last visible
     * positions.
     */
    private LinearLayoutManager mLayoutManager;
    BrandSelectAdapter brandSelectAdapter;
    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.select_brand);
    }

    @Override
    protected void inView() {
        brandListDTO= (List<StatusBrands.BrandListDTO> )getIntent().getSerializableExtra("brandListDTO");
        rcyBrand = findViewById(R.id.rcy_brand);
        mLayoutManager = new LinearLayoutManager(getContext());
        btnCancel = findViewById(R.id.btn_cancel);
        btnCommit = findViewById(R.id.btn_commit);
        indexBar = findViewById(R.id.indexBar);
        // The adapter holds this same list and its getData is what the letter search and the
        // commit button read.
        brandSelectAdapter = new BrandSelectAdapter(brandListDTO);
        rcyBrand.setLayoutManager(mLayoutManager);
        rcyBrand.setAdapter(brandSelectAdapter);
        List<String> letters = new ArrayList<>();
        for (StatusBrands.BrandListDTO dto : brandListDTO) {
            if (!letters.contains(dto.getLetter())) {
                letters.add(dto.getLetter());
            }
        }

        // The index bar gets each letter once, in the list order of its first brand. A letter
        // shared by several brands therefore shows up only once.
        indexBar.setTextArray(letters.toArray(new String[letters.size()]));
        indexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {
            @Override
            public void onLetterChanged(CharSequence letter, int position, float y) {
                // Linear scan of the adapter data for the first brand whose letter equals the
                // touched one. With letters A, A, B, C, touching B gives 2. If nothing matches,
                // the position stays 0 and the list goes to the top.
                int scrollPosition = 0;
                for (int i = 0; i < brandSelectAdapter.getData().size(); i++) {
                    if (letter.toString().equals(brandSelectAdapter.getData().get(i).getLetter())) {
                        scrollPosition = i;
                        break;
                    }

                }
                smoothMoveToPosition(rcyBrand, scrollPosition);
            }

            @Override
            public void onTouched(boolean touched) {

            }
        });
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The adapter's whole list goes back under the same key it came in on. The cast
                // needs that list object to be Serializable.
                intent.putExtra("brandListDTO", (Serializable) brandSelectAdapter.getData());
                setResult(RESULT_OK,intent);
                finish();
            }

        });
    }
    /**
     * Written by smoothMoveToPosition each time a scroll is requested; mSectionP keeps the last
     * requested position.
     */
    private boolean autoScroll;
    private boolean mMoved;
    private int mSectionP;
    /**
     * 滑动到指定位置
     * @param mRecyclerView
     * @param sectionPosition
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int sectionPosition) {
        if(sectionPosition!=-1){
            autoScroll = true;
            mSectionP=sectionPosition;
            // Example with rows 5 to 12 visible: target 3 goes through scrollToPosition, target 8
            // is scrolled by the top of its on-screen view, and target 20 is placed with offset 0.
            int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLayoutManager.findLastVisibleItemPosition();
            if (sectionPosition <= firstItem) {
                //当要置顶的项在当前显示的第一个项的前面时
                mRecyclerView.scrollToPosition(sectionPosition);
            } else if (sectionPosition <= lastItem) {
                //当要置顶的项已经在屏幕上显示时
                int movePosition = sectionPosition - firstItem;
                // getChildAt counts only the views on screen, so subtracting firstItem turns the
                // adapter position into a child index. Scrolling by that child's top puts it at
                // the top edge.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                //当要置顶的项在当前显示的最后一项的后面时
                mLayoutManager.scrollToPositionWithOffset(sectionPosition, 0);
                // mMoved is set only in this branch, where scrollToPositionWithOffset brings the
                // item in at the top edge.
                mMoved = true;

            }
        }
    }
    @Override
    protected void setTitleRight(TextView tvRight) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_brand_select_1;
    }

    @Override
    protected XRefreshView getRefreshView() {
        // Returns null, so no refresh view is supplied for this screen.
        return null;
    }

}
