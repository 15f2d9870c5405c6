/*
 * Fills a grid with one image per banner item of a home pick module. setData parses the module's
 * JSON into banner items and rebinds. Cells are sized as squares from the grid width and the span
 * count, and a tap on an image reports the item and its current position to the listener. The span
 * count given to setData sets the cell height, so it should match the layout manager's span count.
 */
package com.mirofen.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app4244.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.mirofen.shoppingguide.page.index.home.obj.HomePickData;
import com.mirofen.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.ArrayList;
import java.util.List;

/** One image cell for each banner item of a pick module. */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem data, int position);
    }

    private final Context context;
    /**
     * This list is never null: it starts empty, and setData replaces it with an empty list when
     * parsing yields no items.
     */
    private List<MTopBannerData.BannerItem> items = new ArrayList<>();
    /**
     * The grid width is divided by this value in onCreateViewHolder, so it must be at least 1.
     */
    private int spanCount = 1;
    private OnBannerClickListener onBannerClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    /** Parses the banner items from the module JSON. */
    public void setData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        // A null JSON string parses to null and falls into the empty-list branch below, while
        // malformed JSON throws Gson's JsonSyntaxException out of setData.
        MTopBannerData data = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        items = data != null && data.getBannerItemList() != null ? data.getBannerItemList() : new ArrayList<MTopBannerData.BannerItem>();
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_stills, parent, false);
        // square cells when the grid's width is known
        if (parent.getWidth() > 0) {
            // With a grid 1080 pixels wide and spanCount 3, each cell is 360 pixels tall. Before
            // layout the width is 0, and the height from the XML stays.
            view.getLayoutParams().height = parent.getWidth() / spanCount;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MTopBannerData.BannerItem item = items.get(position);
        ImageLoader.with(context).load(item.getBannerImgUrl(), holder.img, 0f);
        // The listener is read at tap time, so one set after binding still works.
        // getAdapterPosition gives the current position, or -1 if the item has been removed.
        holder.img.setOnClickListener(view -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final SuperDraweeView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
