/*
 * The four-image version of the banner puzzle. bindData parses the module JSON into MTopBannerData
 * and loads items zero to three into img1 to img4. It attaches a handler to each filled image that
 * logs a click and then navigates with the item's JumpBean. The application context handles
 * loading and reporting, and the Activity cast from the view's context handles navigation. Items
 * past the fourth are ignored, and images with no matching item are left unchanged.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.page.index.home.obj.HomePickData;
import com.mirofen.shoppingguide.page.index.home.obj.MTopBannerData;
import com.mirofen.shoppingguide.util.navigation.jump.JumpUtil;
import com.mirofen.shoppingguide.util.analytics.track.event.StatEvent;
import com.mirofen.shoppingguide.util.analytics.track.event.StatReporter;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 拼接图样式 - 四图
 */
public class JigsawPuzzleStyle4View extends FrameLayout {
	private Context context;
	private Activity activity;
	private HomePickData pickData;
	private MTopBannerData bannerData;
	private String moduleTitle;
	private String moduleJson;
	private int position;
	@Bind(R.id.root)
	LinearLayout root;
	@Bind(R.id.img1)
	SuperDraweeView img1;
	@Bind(R.id.img2)
	SuperDraweeView img2;
	@Bind(R.id.img3)
	SuperDraweeView img3;
	@Bind(R.id.img4)
	SuperDraweeView img4;

	public JigsawPuzzleStyle4View(@NonNull Context context) {
		this(context, null);
	}

	public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
		ButterKnife.bind(this);
		context = getContext().getApplicationContext();
		activity = (Activity) getContext();
	}

	/**
	 * position is only stored; click events are named by image index, not by this value.
	 */
	public void bindData(HomePickData pickData, int position) {
		this.position = position;
		this.pickData = pickData;
		try {
			moduleTitle = this.pickData.getModuleTitle();
			moduleJson = this.pickData.getModuleDataJsonStr();
			// A null JSON string makes Gson return null, and a parse exception returns before any
			// image is touched.
			bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
			}.getType());
		} catch (Exception e) {
			// unparsable module data: nothing is rebound, so the images keep what they showed
			return;
		}
		if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
			//it has banner show data
			List<SuperDraweeView> imgList = new ArrayList<>();
			imgList.add(img1);
			imgList.add(img2);
			imgList.add(img3);
			imgList.add(img4);
			// Iterates over the full item list, but the size guard limits the work to the four
			// images. With five items, the fifth is skipped.
			for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
				if (i < imgList.size()) {
					final MTopBannerData.BannerItem item = bannerData.getBannerItemList().get(i);
					ImageLoader.with(context).load(item.getBannerImgUrl(), imgList.get(i), 0f);
					// This copy of i is effectively final, so the lambda can capture it for the
					// element name.
					final int finalPos = i;
					imgList.get(i).setOnClickListener(view -> {
						JumpBean jumpBean = item.getJumpBean();
						if (jumpBean != null) {
							int jumpType = jumpBean.getJump_type();
							StatEvent event = new StatEvent();
							event.setAction("click");
							// 1-based naming: the image at index 2 is reported as banner3.
							event.setElementName("首页轮播banner" + (finalPos + 1));
							event.setPagePath("首页/首页顶部分类1");
							Properties pro = new Properties();
							// Type 1 jumps are categorised as goods with the jump value stored as
							// gid. Every other type is categorised as normal, with its properties
							// filled in by StatReporter.appendJumpProperties.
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
							// The referrer matches the reported event's page path and element name
							// and is handed to JumpUtil for the navigation.
							String refer = StatReporter.buildReferrer(false, event.getPagePath(), event.getElementName());
							JumpUtil.jump(activity, jumpBean, refer);
						}
					});
				}
			}

		}

	}

	/**
	 * Routes the color to the root layout inside this frame instead of the frame itself.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		root.setBackgroundColor(backgroundColor);
	}

}
