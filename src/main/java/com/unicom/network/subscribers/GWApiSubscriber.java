/*
 * Base RxJava Observer whose callbacks do nothing, so subclasses override only the events they
 * handle.
 */
package com.unicom.network.subscribers;

import com.unicom.network.exec.GWApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class GWApiSubscriber<T> implements Observer<T> {
    public static final int RESULT_NULL_CODE = -1;

    @Override
    public void onError(Throwable e) {
        if (e instanceof GWApiException) {
            ((GWApiException) e).getErrorCode();
        }

    }

    /**
     * The Disposable is not kept here, so a subclass that must cancel has to override this and
     * store it.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {

    }
}
