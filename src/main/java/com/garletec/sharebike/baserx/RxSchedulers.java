/*
 * Provides a transformer, applied with compose, that runs an Observable's work on the io scheduler
 * and delivers its events on the Android main thread.
 */
package com.garletec.sharebike.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work on an io thread, results on the main thread.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves subscription and upstream work to the io pool. observeOn then
                // delivers onNext, onError and onCompleted on the main thread, where views may be
                // updated.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
