/*
 * Tracks the RxBus subscriptions one screen makes, so they can all be released together. on
 * registers a tag with RxBus and subscribes the action on the main thread. clear unsubscribes
 * everything and unregisters each observable under its tag.
 */
package com.garletec.sharebike.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a screen's RxBus subscriptions; clear() drops them all.
 */
public class RxManager {

    /**
     * This list and observables are parallel: index i of each holds one registration. clear
     * depends on that pairing.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Observable<?>> observables = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void on(String eventName, Action1<Object> action) {
        Observable<Object> observable = RxBus.getInstance().register(eventName);
        events.add(eventName);
        observables.add(observable);
        // RxBus.post calls onNext on the poster's thread, so observeOn moves the action to the
        // main thread.
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    public void clear() {
        subscriptions.unsubscribe();
        for (int i = 0; i < events.size(); i++) {
            RxBus.getInstance().unregister(events.get(i), observables.get(i));
        }
        events.clear();
        observables.clear();
    }
}
