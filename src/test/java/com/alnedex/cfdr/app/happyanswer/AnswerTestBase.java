/*
 * Sets up each test with its own ApiService, built straight from the generated Dagger factories
 * rather than the app graph, and logs in with a blocking call so the credentials are saved before
 * any activity opens. The preferences written here are the same Utils.getSpUtils() store the app
 * reads. Subclasses then call start or launch, find option views by adapter position after forcing
 * a layout, use rightOption to pick the correct or a wrong position, and check the dialogs they
 * find through shown.
 */
package com.alnedex.cfdr.app.happyanswer;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.activity.AnswerActivity;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.di.AppModule;
import com.alnedex.cfdr.di.AppModule_ProvideApiServiceFactory;
import com.alnedex.cfdr.stub.StubServer;
import com.alnedex.lib_network.di.ApiModule;
import com.alnedex.lib_network.di.ApiModule_ProvideOkHttpClientFactory;
import com.alnedex.lib_network.di.ApiModule_ProvideRetroftFactory;
import com.alnedex.lib_utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 答题页测试的公共部分：每个测试一个新玩家（像 LoginActivity 一样登录并存下 uid/jwt），
 * 按 type 打开 AnswerActivity，按服务器题库（questions.json）点对或点错选项。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AnswerTestBase {

    /**
     * Built in logIn and kept for subclasses that drive the server directly through models,
     * bypassing the page.
     */
    protected ApiService apiService;
    /**
     * Set by launch; null until a test opens the page.
     */
    protected AnswerActivity activity;

    @Before
    public void logIn() {
        AppTestSupport.startServer();
        ApiModule api = new ApiModule();
        // Chains the factories in dependency order, OkHttp client then Retrofit then ApiService,
        // producing a service outside the app graph.
        apiService = AppModule_ProvideApiServiceFactory.create(new AppModule(EstateApplicationLike.applicationLike),
                ApiModule_ProvideRetroftFactory.create(api, ApiModule_ProvideOkHttpClientFactory.create(api))).get();
        // 空设备信息：服务器每次给一个新玩家
        LoginInfoEntity login = new LoginModel(apiService).login(new DeviceEntity(), "com.alnedex.cfdr", "1000").blockingFirst();
        Utils.getSpUtils().put("uid", login.getData().getUser().getUid());
        Utils.getSpUtils().put("jwt", login.getData().getUser().getJwt());
        // 老玩家：不先答新手引导题
        Utils.getSpUtils().put("newpeopleanswer", 0);
    }

    /** 打开某种模式的答题页 */
    protected void launch(int type) {
        Intent intent = new Intent(EstateApplicationLike.applicationLike, AnswerActivity.class).putExtra("type", type);
        // setup drives the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
    }

    /** 打开并等第一道题出来 */
    protected void start(int type) throws Exception {
        launch(type);
        // A non-empty title shows that the first question's reply has been applied to the page.
        waitUntil(() -> text(R.id.answer_title).length() > 0);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs work the click posted to the main looper before the test asserts; replies
        // from the network may still need waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 正在显示的该类型弹窗，没有则为 null */
    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // getShownDialogs keeps dialogs that have already closed, so only those still showing
        // count, and the last match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** 服务器判题的依据：题库里这道题的 right */
    protected static int rightOption(String title) {
        // Parses StubServer's classpath question bank on every call and matches the title exactly;
        // an unknown title ends in AssertionError.
        for (JsonElement q : JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/questions.json"),
                StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (q.getAsJsonObject().get("title").getAsString().equals(title)) {
                return q.getAsJsonObject().get("right").getAsInt();
            }
        }
        throw new AssertionError("题库里没有：" + title);
    }

    /** 列表里第 position 个选项（先把列表排好版） */
    protected View option(int position) {
        RecyclerView list = activity.findViewById(R.id.answerRecyclerView);
        // Measures at exactly 1080 px wide and at most 1920 px high, then lays out, so the
        // RecyclerView binds its holders; without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 第 position 个选项的底色 */
    protected int color(int position) {
        // Only valid while the option's background is a ColorDrawable; any other drawable makes
        // the cast throw.
        return ((ColorDrawable) option(position).getBackground()).getColor();
    }

    /** 点当前题的对或错的选项，返回这道题的题目 */
    protected String answer(boolean right) {
        String title = text(R.id.answer_title);
        int site = rightOption(title);
        // The bank's right value is used directly as the adapter position. A wrong pick steps one
        // position forward within four, so right 1 clicks 2 and right 3 clicks 0.
        click(option(right ? site : (site + 1) % 4));
        return title;
    }
}
