/*
 * Gathers subscriptions into one CompositeSubscription so a caller can cancel them all together.
 */
package com.fenlerix.firstaid.base.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Describe: 管理一个页面的订阅，页面销毁时统一取消
 */
public class RxManager {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription m) {
        mSubscriptions.add(m);
    }

    public void clear() {
        // clear() unsubscribes everything held but leaves the composite open for later add calls,
        // whereas unsubscribe() would make any later addition unsubscribe at once.
        mSubscriptions.clear();
    }
}
