/*
 * A frame layout that shows up to three banner images from a module's JSON and makes each one
 * clickable. bindData parses the JSON into MTopBannerData and fills img1, img2 and img3 in list
 * order. It gives each filled image a click handler that reports a click event and then navigates
 * to that item's jump target. The application context serves image loading and reporting, while
 * the view's own context, cast to Activity, serves navigation. Banner items beyond the third are
 * never shown.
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
 * 拼接图样式 - 三图
 */
public class JigsawPuzzleStyle3View extends FrameLayout {
	private Context context;
	private Activity activity;
	private HomePickData pickData;
	private MTopBannerData bannerData;
	private String moduleTitle;
	private String moduleJson;
	private int position;
	@Bind(R.id.img1)
	SuperDraweeView img1;
	@Bind(R.id.img2)
	SuperDraweeView img2;
	@Bind(R.id.img3)
	SuperDraweeView img3;
	@Bind(R.id.root)
	LinearLayout root;

	public JigsawPuzzleStyle3View(@NonNull Context context) {
		this(context, null);
	}

	public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
		ButterKnife.bind(this);
		context = getContext().getApplicationContext();
		activity = (Activity) getContext();
	}

	/**
	 * The position argument is stored but plays no part in the click naming, which uses each
	 * image's index.
	 */
	public void bindData(HomePickData pickData, int position) {
		this.position = position;
		this.pickData = pickData;
		try {
			moduleTitle = this.pickData.getModuleTitle();
			moduleJson = this.pickData.getModuleDataJsonStr();
			bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
			}.getType());
		} catch (Exception e) {
			// unparsable module data: nothing is rebound, so the images keep what they showed
			return;
		}
		// With no items, or an empty list, nothing is loaded and every image keeps its earlier
		// content and listener.
		if (bannerData != null && bannerData.getBannerItemList() != null && !bannerData.getBannerItemList().isEmpty()) {
			//it has banner show data
			List<SuperDraweeView> imgList = new ArrayList<>();
			imgList.add(img1);
			imgList.add(img2);
			imgList.add(img3);
			// The loop covers every item but acts only on the first three. With only two items,
			// img3 is left as it was, including its old click handler.
			for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
				if (i < imgList.size()) {
					final MTopBannerData.BannerItem item = bannerData.getBannerItemList().get(i);
					ImageLoader.with(context).load(item.getBannerImgUrl(), imgList.get(i), 0f);
					// The lambda captures i through this effectively final copy, and item is
					// captured the same way.
					final int finalPos = i;
					imgList.get(i).setOnClickListener(view -> {
						JumpBean jumpBean = item.getJumpBean();
						if (jumpBean != null) {
							int jumpType = jumpBean.getJump_type();
							StatEvent event = new StatEvent();
							event.setAction("click");
							// The index is 1-based here, so the first image is reported as
							// banner1.
							event.setElementName("首页轮播banner" + (finalPos + 1));
							event.setPagePath("首页/首页顶部分类1");
							Properties pro = new Properties();
							// Jump type 1 is logged as a goods click with gid set to the jump
							// value. Other types are logged as normal, with jump properties added
							// by StatReporter.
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
							// The referrer is built from the same page path and element name that
							// were just reported, then passed to the jump.
							String refer = StatReporter.buildReferrer(false, event.getPagePath(), event.getElementName());
							JumpUtil.jump(activity, jumpBean, refer);
						}
					});
				}
			}

		}

	}

	/**
	 * The color is applied to the inner root layout rather than to this frame.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		root.setBackgroundColor(backgroundColor);
	}

}
