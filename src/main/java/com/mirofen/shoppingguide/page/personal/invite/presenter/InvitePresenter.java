/*
 * Loads the invite poster data for the invite page. requestInvitePoster reads the API address from
 * AppConfig at call time, then fetches and parses the data on an I/O thread. The entity or the
 * error is delivered on the main thread to whichever view is attached at that moment.
 */
package com.mirofen.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;
import com.mirofen.shoppingguide.page.personal.invite.contract.InviteContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class InvitePresenter extends BasePresenter<InviteContract.View> {

    /** Gets the invite poster data from the API server and hands it, or the failure, to the view. */
    public void requestInvitePoster(Context context) {
        final String address = AppConfig.getApiAddress(context);
        // An empty body makes Gson return null, which RxJava rejects, so the view gets onError
        // rather than a null entity.
        Observable.fromCallable(() -> new Gson().fromJson(get(address), InvitePosterEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The view is null after detachView, so a reply that arrives after the page is
                    // destroyed is dropped.
                    if (getView() != null) {
                        getView().showInvitePoster(entity);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().onError(e);
                    }
                });
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The limits are at most about 5 seconds to connect and 5 seconds between reads, after
        // which the request fails and the view gets onError.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // getInputStream throws IOException for an error status, which ends in onError. The
        // start-of-input delimiter makes next() return the whole body in one piece.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } finally {
            // This runs after the streams close, whether reading succeeded or not.
            connection.disconnect();
        }
    }
}
