/*
 * Checks the threading of RxPresenter.addIoSubscription and the cancellation done by detachView,
 * using a ProgressSubscriber with no dialog. onMain tags every value and error with the thread it
 * was seen on. A result of "done @other @main" therefore means the callable ran off the main
 * thread and the listener ran on it. got is a set because the two requests may finish in either
 * order.
 */
package com.alnedex.lib_uiframework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.lib_network.ProgressSubscriber;
import com.alnedex.lib_network.SubscriberOnNextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 请求在 io 线程做，结果和错误都回到主线程；解绑时取消未完成的请求。
 */
@RunWith(RobolectricTestRunner.class)
public class RxPresenterTest {

    private final RxPresenter<BaseView> presenter = new RxPresenter<>();
    private final Set<String> got = new HashSet<>();

    private ProgressSubscriber<String> subscriber() {
        return new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                got.add(s + onMain());
            }

            @Override
            public void onError(int code, String message) {
                got.add(code + " " + message + onMain());
            }
        }, RuntimeEnvironment.getApplication(), false);
    }

    private static String onMain() {
        // Compares loopers rather than thread names, so a thread with no looper counts as other.
        return Looper.myLooper() == Looper.getMainLooper() ? " @main" : " @other";
    }

    @Test
    public void resultAndErrorComeBackOnMainThreadAfterWorkOnIo() throws Exception {
        presenter.addIoSubscription(Observable.fromCallable(() -> "done" + onMain()), subscriber());
        // The IllegalStateException is expected to map to code -1 with its own message.
        presenter.addIoSubscription(Observable.<String>error(new IllegalStateException("bad")), subscriber());

        // Blocks until both callbacks, which arrive asynchronously, have been recorded.
        AppTestSupport.waitUntil(() -> got.size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("done @other @main", "-1 bad @main")), got);
    }

    @Test
    public void detachViewCancelsPendingRequests() throws Exception {
        PublishSubject<String> reply = PublishSubject.create();
        presenter.addIoSubscription(reply, subscriber());
        // Subscription happens on the io scheduler, so the test waits until the subject sees an
        // observer before detaching.
        AppTestSupport.waitUntil(reply::hasObservers);

        presenter.detachView();
        // detachView must dispose the pending subscription immediately.
        assertFalse(reply.hasObservers());
    }
}
