/*
 * The adapter for the invite poster carousel, built on BaseQuickAdapter. BaseQuickAdapter inflates
 * item_invite_poster for each cell and calls convert with that cell's poster address.
 * setInviteInfo stores the invite code and download address alongside the list.
 */
package com.mirofen.shoppingguide.page.personal.invite.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app4244.R;

import java.util.List;

/** The carousel of invite posters: one cell a poster address, for one invite code and download address. */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String downloadAddress;
    private String inviteCode;

    public InviteAdapter(List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        this.downloadAddress = downloadAddress;
        this.inviteCode = inviteCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView poster = helper.getView(R.id.iv_poster);
        // Glide loads the image asynchronously and cancels any earlier load on a recycled cell's
        // view, so fast scrolling does not show stale posters.
        Glide.with(poster.getContext()).load(item).into(poster);
    }
}
