/*
 * A frame layout that parses a module's JSON into MTopBannerData and shows its banner items in a
 * staggered grid through DetailsStillsAdapter. The constructor inflates the layout and binds the
 * fields. It then keeps the application context for the adapter and for reporting, and casts its
 * own context to Activity for navigation, so the view must be built with an Activity context. A
 * banner click first reports a click event and then opens the banner's jump target, with a
 * referrer built from the same page path and element name. setBackgroundColor paints the inner
 * root, not this frame.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.mirofen.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.mirofen.shoppingguide.page.index.home.obj.HomePickData;
import com.mirofen.shoppingguide.page.index.home.obj.MTopBannerData;
import com.mirofen.shoppingguide.util.navigation.jump.JumpUtil;
import com.mirofen.shoppingguide.util.analytics.track.event.StatEvent;
import com.mirofen.shoppingguide.util.analytics.track.event.StatReporter;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 拼接图样式 - 网格
 */
public class JigsawPuzzleStyle2View extends FrameLayout {
	private Context context;
	private Activity activity;
	private HomePickData pickData;
	private MTopBannerData bannerData;
	private String moduleTitle;
	private String moduleJson;
	private int position;
	@Bind(R.id.root)
	LinearLayout root;
	@Bind(R.id.recycerview)
	RecyclerView recyclerView;
	/**
	 * Created and added only on the first bind that has banner items. Later binds keep this
	 * instance, so its span count stays at the first bind's value even if a later spanCount
	 * differs.
	 */
	private GridSpacingItemDecoration decoration;
	private int spanCount;


	public JigsawPuzzleStyle2View(@NonNull Context context) {
		this(context, null);
	}

	public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
		ButterKnife.bind(this);
		context = getContext().getApplicationContext();
		activity = (Activity) getContext();
	}

	/**
	 * spanCount sets the column count of the staggered grid and of the first spacing decoration.
	 */
	public void bindData(HomePickData pickData, int spanCount) {
		this.spanCount = spanCount;
		this.pickData = pickData;
		try {
			moduleTitle = this.pickData.getModuleTitle();
			moduleJson = this.pickData.getModuleDataJsonStr();
			// Gson returns null for a null JSON string. In that case bannerData is null and the
			// check below skips the whole rebuild.
			bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
			}.getType());
		} catch (Exception e) {
			// unparsable module data: nothing is rebound, so the list keeps what it showed
			return;
		}
		// A missing or empty banner list also leaves the grid showing what it had before.
		if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
			//it has banner show data
			final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(this.spanCount, StaggeredGridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(manager);
			final DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
			recyclerView.setAdapter(adapter);
			if (decoration == null) {
				decoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
				recyclerView.addItemDecoration(decoration);
			}
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setHasFixedSize(true);
			// The adapter receives the whole pickData, not the bannerData parsed here.
			adapter.setData(pickData, this.spanCount);
			adapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener() {
				@Override
				public void onBannerClick(MTopBannerData.BannerItem data, int position) {
					JumpBean jumpBean = data.getJumpBean();
					if (jumpBean != null) {
						// Jump type 1 is logged as a goods click carrying the jump value under
						// gid. Any other type is logged as normal, with properties added by
						// StatReporter.appendJumpProperties.
						int jumpType = jumpBean.getJump_type();
						StatEvent event = new StatEvent();
						event.setAction("click");
						// The element name uses a 1-based index: the banner at position 0 is
						// reported as banner1.
						event.setElementName("首页轮播banner" + (position + 1));
						event.setPagePath("首页/首页顶部分类1");
						Properties pro = new Properties();
						if (jumpType == 1) {
							event.setCategory("goods");
							String gid = jumpBean.getJump_value();
							pro.put("gid", gid);
						} else {
							event.setCategory("normal");
							pro = StatReporter.appendJumpProperties(pro, jumpBean);
						}
						event.setProperties(pro);
						StatReporter.report(context, event.getAction(), event.getElementName(), event.getPagePath(), event.getCategory(), event.getProperties());
						// The referrer reuses the reported page path and element name, so the
						// report must run before the jump.
						String refer = StatReporter.buildReferrer(false, event.getPagePath(), event.getElementName());
						JumpUtil.jump(activity, jumpBean, refer);
					}
				}
			});
		}
	}

	/**
	 * Sends the color to the inner root layout, so the frame itself keeps its own background.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		root.setBackgroundColor(backgroundColor);
	}

}
