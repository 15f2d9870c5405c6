/*
 * An adapter that shows exactly one row, the clear row, however many goods the list holds. The
 * view holder decides how the row looks from the whole goods list and passes taps on its clear
 * button to the listener. The test shows the row's content hidden for an empty list, and a tap
 * reporting the button and position 0.
 */
package com.mirofen.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.model.db.Foot_Goods_Local;
import com.mirofen.shoppingguide.page.footprint.adapter.vh.BrowseGoodsListClearVH;

import java.util.List;

/** The footprint goods list: its "clear invalid goods" row. */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<BrowseGoodsListClearVH> {

    public interface ClearClickListener {
        void onClearClick(View view, int position);
    }

    private final Activity activity;
    /**
     * The list is kept by reference, so later changes to it show at the next bind.
     */
    private final List<Foot_Goods_Local> goodsList;
    private final ClearClickListener clearClickListener;

    public RecBrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> goodsList, ClearClickListener clearClickListener) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.clearClickListener = clearClickListener;
    }

    @Override
    public BrowseGoodsListClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_browse_goods_list_clear, parent, false);
        return new BrowseGoodsListClearVH(view, activity);
    }

    @Override
    public void onBindViewHolder(BrowseGoodsListClearVH holder, int position) {
        holder.bindClear(goodsList, clearClickListener);
    }

    @Override
    public int getItemCount() {
        // There is always one row, even for an empty list, and the holder hides the row's content
        // instead.
        return 1;
    }
}
