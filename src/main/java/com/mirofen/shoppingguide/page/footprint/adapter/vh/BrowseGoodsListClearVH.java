/*
 * A list row holder for the goods footprint list that shows a clear-invalid-goods bar only when
 * the given list has items, and passes taps on its button to a caller-supplied listener along with
 * the row's position. The constructor looks up the views and sets up the context, activity and
 * store fields; bindClear then sets the bar's visibility and click handling.
 */
package com.mirofen.shoppingguide.page.footprint.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.store.api.FootprintStore;
import com.mirofen.shoppingguide.store.FootprintCache;
import com.mirofen.shoppingguide.model.db.Foot_Goods_Local;
import com.mirofen.shoppingguide.page.footprint.adapter.RecBrowseGoodsListAdapter;

import java.util.List;

/**
 * 我的足迹-商品列表 清空失效商品
 */

public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Activity
     */
    private Activity activity;
    /**
     * 足迹存储管理器
     */
    private FootprintStore footprintStore;

    /**
     * 清空失效商品按钮
     */
    private Button mBtnClearFail;
    private LinearLayout mLinearFailure;

    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Holds the application context, kept separately from the activity reference.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // Each holder creates its own FootprintCache instance.
        footprintStore = new FootprintCache();

        mBtnClearFail = itemView.findViewById(R.id.item_browse_btn_clear_failure);
        mLinearFailure = itemView.findViewById(R.id.item_browse_linear_clear_failure);
    }

    /**
     * goodsList must not be null, because size() is called on it directly.
     */
    public void bindClear(List<Foot_Goods_Local> goodsList, RecBrowseGoodsListAdapter.ClearClickListener listener) {

        // With zero items the bar becomes GONE and no new click listener is set.
        if (goodsList.size() == 0) {
            mLinearFailure.setVisibility(View.GONE);
        } else {
            mLinearFailure.setVisibility(View.VISIBLE);
            mBtnClearFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is clicked rather than at bind time, so
                    // it matches the current layout.
                    listener.onClearClick(v, BrowseGoodsListClearVH.this.getLayoutPosition());
                }
            });
        }
    }
}
