/*
 * Wires InviteActivity's annotated view fields to views looked up by ID in the given source, and
 * attaches click handlers that call its share and copyCode methods. bind must run after the
 * activity's layout is inflated, because each lookup goes through findRequiredView, which fails
 * when the ID is absent. The description strings name the field or method so that a failure
 * message points to the binding that broke. unbind reverses only the field assignments.
 */
package com.mirofen.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app4244.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder< T > {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycerview = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'"), R.id.recycerview, "field 'recycerview'");
        target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.tv_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'"), R.id.tv_invite_code, "field 'tv_invite_code'");
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.qr_img = finder.castView(finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'"), R.id.qr_img, "field 'qr_img'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        // The field name and the view ID differ here: layout_invite is bound from card_invite.
        target.layout_invite = finder.castView(finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'"), R.id.card_invite, "field 'layout_invite'");
        target.layout_action = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'"), R.id.layout_action, "field 'layout_action'");
        View view;
        // The share view is looked up once and reused, both for the tv_share field and for
        // attaching its click listener.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
        // does not start two shares or saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.copyCode();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.copyCode();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycerview = null;
        target.topBar = null;
        target.tv_invite_code = null;
        target.load_status_view = null;
        target.tv_code = null;
        target.qr_img = null;
        target.image = null;
        target.layout_invite = null;
        target.layout_action = null;
        target.tv_share = null;
    }
}
