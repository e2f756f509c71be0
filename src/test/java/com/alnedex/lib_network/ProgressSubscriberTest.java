/*
 * Feeds Rx sources into ProgressSubscriber and checks what reaches its SubscriberOnNextListener
 * and what its loading dialog does. The listener writes each value, and each error as its code and
 * message, into got in arrival order. HTTP, connection and JSON failures are each compared with
 * the code and message they must map to. PublishSubject sources keep a request open, so the
 * loading dialog can be checked while the request runs, after it completes, and when the dialog is
 * cancelled.
 */
package com.alnedex.lib_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alnedex.cfdr.R;
import com.google.gson.JsonSyntaxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 错误统一成 onError(code, message)；带加载框时请求期间显示，结束后关闭，取消加载框即取消请求。
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    private final List<String> got = new ArrayList<>();
    private Activity activity;

    /**
     * Records an error as its code, a space, then its message, so one string shows both.
     */
    private final SubscriberOnNextListener<String> listener = new SubscriberOnNextListener<String>() {
        @Override
        public void onNext(String s) {
            got.add(s);
        }

        @Override
        public void onError(int code, String message) {
            got.add(code + " " + message);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void errorsReachListenerAsCodeAndMessage() {
        // A 502 with an empty body; the HTTP code is expected to pass through unchanged.
        HttpException http = new HttpException(Response.error(502, ResponseBody.create(null, "")));
        // false means no loading dialog. These sources fail synchronously during subscribe, so got
        // is filled in order.
        Observable.<String>error(http).subscribe(new ProgressSubscriber<>(listener, activity, false));
        Observable.<String>error(new ConnectException("refused")).subscribe(new ProgressSubscriber<>(listener, activity, false));
        Observable.<String>error(new JsonSyntaxException("bad json")).subscribe(new ProgressSubscriber<>(listener, activity, false));

        assertEquals("502 " + http.getMessage(), got.get(0));
        // A connection failure gives -1 and the app's network-interrupted string instead of the
        // exception text.
        assertEquals("-1 " + activity.getString(R.string.network_interrupted), got.get(1));
        // A JSON error gives -1 and keeps its own message.
        assertEquals("-1 bad json", got.get(2));
    }

    @Test
    public void loadingDialogShowsWhileRequestRuns() {
        PublishSubject<String> reply = PublishSubject.create();
        reply.subscribe(new ProgressSubscriber<>(listener, activity, true));
        // Idles the main looper so that any posted show has run before the dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        reply.onNext("ok");
        reply.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        // Completion must dismiss the dialog after the value has been delivered.
        assertFalse(dialog.isShowing());
        assertEquals("ok", got.get(0));
    }

    @Test
    public void cancellingLoadingDialogCancelsRequest() {
        PublishSubject<String> reply = PublishSubject.create();
        reply.subscribe(new ProgressSubscriber<>(listener, activity, true));
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelling the dialog must dispose the subscription, which leaves the subject with no
        // observers.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reply.hasObservers());
    }
}
