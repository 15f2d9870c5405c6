package com.mirofen.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * Binds root and the three image views by id. findRequiredView fails at bind time if any id is
 * absent. root uses the imported R class, while the images use the app's R.
 */
public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
		target.img1 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app4244.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app4244.R.id.img1, "field 'img1'");
		target.img2 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app4244.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app4244.R.id.img2, "field 'img2'");
		target.img3 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app4244.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app4244.R.id.img3, "field 'img3'");
	}

	/**
	 * Clears every bound reference, so the views are no longer held by the target.
	 */
	@Override
	public void unbind(T target) {
		target.root = null;
		target.img1 = null;
		target.img2 = null;
		target.img3 = null;
	}
}
