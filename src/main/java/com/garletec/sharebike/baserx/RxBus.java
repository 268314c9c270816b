/*
 * Provides one shared instance. register and unregister change the tag map under the instance
 * lock, and post delivers each event on the caller's thread.
 */
package com.garletec.sharebike.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Event bus: each register(tag) gets its own subject; post(tag, content) reaches every subject
 * registered under that tag.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Maps each tag to every subject registered under it. It is read and written only while
     * holding this object's lock.
     */
    private final Map<Object, List<PublishSubject<Object>>> subjects = new HashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        PublishSubject<Object> subject = PublishSubject.create();
        list.add(subject);
        return (Observable<T>) subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<PublishSubject<Object>> list = subjects.get(tag);
        if (list != null) {
            // Removal matches the subject that register returned, so the caller must pass that
            // same observable. When the last one goes, the tag is dropped from the map.
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<PublishSubject<Object>> list;
        synchronized (this) {
            // Copies the list under the lock and then calls onNext outside it. Subscribers can
            // register or unregister during delivery without a concurrent modification error. An
            // unknown tag gives an empty copy, so nothing is sent.
            list = subjects.containsKey(tag) ? new ArrayList<>(subjects.get(tag)) : new ArrayList<PublishSubject<Object>>();
        }
        for (PublishSubject<Object> subject : list) {
            subject.onNext(content);
        }
    }
}
