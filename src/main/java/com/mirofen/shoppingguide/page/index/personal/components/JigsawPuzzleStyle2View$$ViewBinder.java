/*
 * Copies the views with ids root and recycerview into JigsawPuzzleStyle2View's fields, and unbind
 * sets both back to null. findRequiredView fails at bind time if either id is missing from the
 * inflated layout.
 */
package com.mirofen.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4244.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
		target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recyclerView'"), R.id.recycerview, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.root = null;
		target.recyclerView = null;
	}
}
