/*
 * Shows a carousel of invite posters and a card that combines the selected poster, the invite code
 * and a QR code built from a download address. initViews sets up a scaling, center-snapping list
 * and asks the presenter for poster data. The presenter answers through showInvitePoster or
 * onError. showInvitePoster caches the code and address, then fills the adapter. Each page
 * selection calls loadPoster to redraw the card, and the share button either shares a bitmap
 * snapshot of that card or, when sharing is disabled, saves the snapshot to storage after a
 * permission request.
 */
package com.mirofen.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app4244.R;
import com.mirofen.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.mirofen.shoppingguide.page.personal.invite.contract.InviteContract;
import com.mirofen.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.mirofen.shoppingguide.util.common.ClipboardUtil;
import com.mirofen.shoppingguide.util.common.DensityUtil;
import com.mirofen.shoppingguide.util.qrcode.QrCodeUtil;
import com.mirofen.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.bitmap.BitmapUtil;
import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.ShareManager;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity
        implements
        InviteContract.View {

    /**
     * These fields are assigned by the generated binder in bind and set to null in unbind, so they
     * are only usable between those calls.
     */
    @Bind(R.id.recycerview)
    RecyclerView recycerview ;
    @Bind(R.id.top_bar)
    QMUITopBar topBar ;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code ;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view ;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code ;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img ;
    @Bind(R.id.image)
    ImageView image ;
    /**
     * This card is what gets snapshotted for both sharing and saving, so the image contains
     * whatever poster, code and QR it shows at that moment.
     */
    @Bind(R.id.card_invite)
    CardView layout_invite ;
    @Bind(R.id.layout_action)
    LinearLayout layout_action ;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share ;


    /**
     * Stays null until showInvitePoster receives data, so copyCode and the code text in loadPoster
     * are skipped before then.
     */
    private String inviteCode ;
    /**
     * Holds the address used to build the QR code; while it is null or empty, loadPoster draws no
     * QR.
     */
    private String downloadAddress ;
    /**
     * Created in initViews with no data; onPageSelected reads poster paths from it by page
     * position.
     */
    private InviteAdapter inviteAdapter ;


    /**
     * Delegates to newPresenter so that a subclass can supply a different presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class) ;
    }

    /**
     * Chooses between two outputs for the same card snapshot: sharing when the app config enables
     * it, otherwise saving it locally.
     */
    @OnClick(R.id.tv_share)
    void share() {
        if (AppConfig.isShareEnabled(getContext())) {
            sharePosterImage() ;
        } else {
            requestSavePermission();
        }
    }


    /**
     * Both copy buttons end here; nothing is copied while the invite code is null or empty.
     */
    @OnClick({R.id.tv_copy,R.id.tv_copy1})
    void copyCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show("") ;
            ClipboardUtil.copyText(inviteCode) ;
        }
    }

    protected InvitePresenter newPresenter() {
        return new InvitePresenter() ;
    }


    /**
     * The action row starts hidden and becomes visible only once a non-empty poster list arrives.
     * The adapter and layout manager are attached before the request goes out, so the response
     * always has a list to fill.
     */
    @Override
    protected void initViews() {
        topBar.addBackButton().setOnClickListener(view -> finish());
        topBar.setTitle("") ;
        topBar.setBackgroundColor(Color.TRANSPARENT);
        inviteAdapter = new InviteAdapter(null)  ;
        layout_action.setVisibility(android.view.View.GONE);
        if (!AppConfig.isShareEnabled(getContext())) {
            tv_share.setText("");
        }
        // Item spacing is given in dp and converted to pixels for the layout manager.
        ScaleLayoutManager layoutManager = new ScaleLayoutManager(this, DensityUtil.dp2px(5.0));
        layoutManager.j(true);
        // Each snapped page redraws the card. For example, swiping to the third poster calls
        // loadPoster with the adapter's item at index 2 and the cached download address.
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPoster(inviteAdapter.getItem(position), downloadAddress);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        layoutManager.d(true);
        recycerview.setLayoutManager(layoutManager);
        recycerview.setAdapter(inviteAdapter);
        // 设置滚动辅助工具
        new CenterSnapHelper().attachToRecyclerView(recycerview);
        load_status_view.showLoading(); // 默认就加载中
        ((InvitePresenter) getPresenter()).requestInvitePoster(getApplicationContext()); // 初始化数据
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite ;
    }

    /**
     * A null entity only ends the loading state and leaves the card untouched. A list of three
     * posters makes the action row visible and loads index 0 into the card. An empty list hides
     * the row, and a null list leaves its visibility unchanged.
     */
    @Override
    public void showInvitePoster(InvitePosterEntity invitePosterEntity) {
        load_status_view.showSuccess();  // 加载成功
        if (invitePosterEntity != null) {
            // The code and address are cached before loadPoster runs, because loadPoster reads the
            // inviteCode field to fill the code text.
            inviteCode = invitePosterEntity.getInviteCode() ;
            tv_invite_code.setText(invitePosterEntity.getInviteCode());
            downloadAddress = invitePosterEntity.getDownloadAddress() ;
            inviteAdapter.setInviteInfo(invitePosterEntity.getDownloadAddress(),
                    invitePosterEntity.getInviteCode());
            inviteAdapter.setNewData(invitePosterEntity.getPosterList());
            if (invitePosterEntity.getPosterList() != null &&
                    invitePosterEntity.getPosterList().size() == 0) {
                // 没有海报
                layout_action.setVisibility(android.view.View.GONE);
            } else if (invitePosterEntity.getPosterList() != null &&
                    invitePosterEntity.getPosterList().size() > 0) {
                layout_action.setVisibility(android.view.View.VISIBLE);
                loadPoster(invitePosterEntity.getPosterList().get(0), downloadAddress);
            }
        }
    }

    /**
     * Retrying calls the same presenter request, and a later success switches the status view back
     * through showInvitePoster.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e) ;
        load_status_view.showError();
        load_status_view.setRetryClickListener(view ->
                ((InvitePresenter) getPresenter()).requestInvitePoster(getApplicationContext()));
    }

    /**
     * The activity result is forwarded to the share SDK so that it can deliver the callbacks of a
     * share that returned from another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /** 邀请海报分享 */
    private void sharePosterImage() {
        // The card is captured as a bitmap on the main thread at the moment of the call. Of the
        // share callbacks, only onError does anything: it toasts the throwable's text.
        ShareManager.getInstance().shareImage(this, "", BitmapUtil.viewToBitmap(layout_invite), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(InviteActivity.this.getApplicationContext(), "" + t.toString(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    /**
     * The subscriber receives true only if both storage permissions are granted; any refusal falls
     * to the else branch. The subscription is registered through addDisposable.
     */
    private void requestSavePermission() {
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission) {
                        // 开始保存
                        savePosterBitmap() ;
                    } else {
                        ToastUtil.show("") ;
                    }
                }));
    }

    /**
     * The card snapshot is taken on an io thread and the save runs on the main thread, at quality
     * 100. The file is named dtk_invite_ followed by the current time in milliseconds, so repeated
     * saves get distinct names. A failure in either step reaches the error consumer, which shows a
     * toast.
     */
    private void savePosterBitmap() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(BitmapUtil.viewToBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        BitmapUtil.saveBitmap(InviteActivity.this, bitmap, 100,
                                "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //图片保存失败
                        ToastUtil.show("Saving the poster failed: " + throwable);
                    }
                }));
    }

    /**
     * The downloadAddress parameter shadows the field of the same name, so the QR code uses
     * whatever address the caller passes. If that address is empty, the previous QR image stays in
     * place.
     */
    protected void loadPoster(String posterPath, String downloadAddress) {
        Glide.with(this).load(posterPath).into(image);
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        if (!TextUtils.isEmpty(downloadAddress)) {
            // The QR bitmap is handled on the main thread, where the ImageView is updated.
            Observable.just(QrCodeUtil.createQrCode(downloadAddress))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // The bitmap is encoded to PNG bytes, which is lossless, and those
                                // bytes are what Glide loads into the QR view; a null bitmap skips
                                // this step.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] qrCodeBytes = baos.toByteArray();// 转为byte数组
                                Glide.with(mContext).load(qrCodeBytes).into(qr_img);
                                baos.close();

                            }
                        }
                    });
        }
    }

}
