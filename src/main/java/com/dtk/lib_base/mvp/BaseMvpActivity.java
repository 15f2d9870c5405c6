/*
 * Gives every page the same start-up and tear-down order around a presenter. Subclasses supply a
 * layout id, a presenter or null, and initViews. Views are bound and the presenter attached before
 * initViews runs, so initViews may use both, and subscriptions passed to addDisposable end with
 * the page.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, creates and attaches the presenter, then calls initViews().
 * Disposables added while the page lives are disposed, and the presenter detached, in onDestroy.
 */
public abstract class BaseMvpActivity extends Activity {

    protected Context mContext;
    private BasePresenter presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set on the line above, because a bind before
        // setContentView would find no views.
        ButterKnife.bind(this);
        mContext = this;
        presenter = createPresenter();
        // createPresenter may return null for a page without one, and onDestroy allows for that
        // too.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initViews();

    /**
     * Returns null when the subclass created no presenter.
     */
    public BasePresenter getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The default handling only logs the failure with the class name as tag, and subclasses may
     * override it to show an error.
     */
    public void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every added subscription but leaves the container usable. It runs
        // before the detach so pending callbacks stop before the view goes away.
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
