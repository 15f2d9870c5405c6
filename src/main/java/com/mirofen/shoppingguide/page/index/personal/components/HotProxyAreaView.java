/*
 * A vertical RecyclerView grid of PersonalTkConfigBean cells, each showing an image and a label
 * through the nested adapter. Callers pass lists in through setNewData or setNewDataAndLock. Both
 * give the list to the adapter and set the column count to the list size, so the items line up in
 * one row. The dataLocked flag is changed only by setNewDataAndLock; while it is true, setNewData
 * does nothing. Click listeners and item lookup go straight to the adapter.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app4244.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.text.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

	/**
	 * The adapter starts with null data. It already exists when initView attaches it, because
	 * field initializers run after super() and before the constructor body.
	 */
	private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
	private ScrollerGridLayoutManager layoutManager;

	// once locked, setNewData no longer replaces the shown items
	private boolean dataLocked = false;

	public HotProxyAreaView(Context context) {
		this(context, null);
	}

	public HotProxyAreaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setBackgroundResource(R.drawable.shape_personal_list_bac);
		addItemDecoration(new SpacesItemDecoration(5, false));
		// The starting span count of 3 lasts only until the first data call, which replaces it
		// with the list size.
		layoutManager = new ScrollerGridLayoutManager(getContext(), 3, VERTICAL, false);
		// Scrolling is turned off both in the layout manager and for nested scrolling, so this
		// grid never scrolls on its own.
		layoutManager.setScrollEnabled(false);
		setNestedScrollingEnabled(false);
		setLayoutManager(layoutManager);
		setAdapter(adapter);
	}

	public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
		adapter.setOnItemClickListener(listener);
	}

	public PersonalTkConfigBean getItemAt(int position) {
		return adapter.getItem(position);
	}

	/**
	 * When locked, the new list is dropped completely: neither the items nor the span count
	 * change.
	 */
	public void setNewData(List<PersonalTkConfigBean> newData) {
		if (!dataLocked) {
			adapter.setNewData(newData);
			// The span count matches the item count, so a list of four entries gives four columns
			// in a single row.
			setSpanCount(newData.size());
		}
	}

	/**
	 * Sets the lock state first and then always applies the data. Passing lock false therefore
	 * both unlocks the view and replaces its items.
	 */
	public void setNewDataAndLock(List<PersonalTkConfigBean> newData, boolean lock) {
		dataLocked = lock;
		adapter.setNewData(newData);
		setSpanCount(newData.size());
	}

	public void setSpanCount(int spanCount) {
		layoutManager.setSpanCount(spanCount);
	}

	public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

		public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
			super(R.layout.layout_cell_mine_proxy_area, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
			AppCompatImageView iv = helper.getView(R.id.imageView);
			// A non-empty remote image takes precedence. The local resource is used only when img
			// is empty, and it is set as the background, not the image. Each branch clears what the
			// other may have left in a reused cell.
			if (!StringUtil.isEmpty(item.getImg())) {
				iv.setBackground(null);
				Glide.with(iv.getContext()).load(item.getImg()).into(iv);
			} else {
				Glide.clear(iv);
				iv.setBackgroundResource(item.getImgResourceId());
			}
			// When text is empty the label falls back to the item's name, so text overrides name
			// whenever it is present.
			if (StringUtil.isEmpty(item.getText())) {
				helper.setText(R.id.tv_label, item.getName());
			} else {
				helper.setText(R.id.tv_label, item.getText());
			}
		}

	}


}
