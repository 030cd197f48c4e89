/*
 * Base class for app tests under Robolectric. It starts BackendServer once per class, and it
 * records each activity launched through launch() so that closeScreens can take each one down
 * after every test. waitFor drives the main looper in 20 ms steps, pausing in real time between
 * steps, until a condition holds or ten seconds pass; the helpers for sign-in, toasts and requests
 * build on it. Request helpers that read user("uid") expect signIn to have run first.
 */
package com.fenvanor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvanor.jiushiwan.app.BaseApplication;
import com.fenvanor.jiushiwan.pay.PayResultListener;
import com.fenvanor.jiushiwan.ui.activity.WeChatLoginActivity;
import com.fenvanor.shop.net.AllView;
import com.fenvanor.shop.net.UtilsDataManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import standin.WeChatSignInStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, and closes every screen a test
 * opened, so no listener outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test of the class.
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // Reverses the resumed state that setup() left, in launch order.
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() carries the activity through create, start and resume until it is visible, so
        // the returned screen is already laid out.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        // Builds an explicit intent for the screen from the application context.
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Runs the main looper until condition holds, so that requests can answer.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not Robolectric's looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper clock by 20 ms and runs what falls due, so posted callbacks and
            // delayed messages fire before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that becomes true in
            // the last pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The real-time pause gives work on other threads time to answer between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in as account through the sign-in screen, or as a new account when it is null.
     */
    protected void signIn(String account) {
        if (account != null) {
            // The account is set before the sign-in screen starts, so its click signs in as that
            // account.
            WeChatSignInStandIn.useAccount(RuntimeEnvironment.getApplication(), account);
        }
        launch(WeChatLoginActivity.class).findViewById(com.fenvanor.jiushiwan.R.id.btn_wechat_login).performClick();
        // A token in the user info marks the sign-in as done.
        waitFor(() -> user("token") != null);
        // Takes the intent that sign-in started off the queue, so a test's later nextStarted calls
        // see only the screens its own steps opened.
        nextStarted();
    }

    protected static String user(String key) {
        return BaseApplication.getInstance().getUserInfo(key);
    }

    protected static Intent nextStarted() {
        // Pops the oldest started intent that has not been read yet, or gives null when there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedScreen() {
        Intent intent = nextStarted();
        // Null when no screen was started; otherwise the started activity's class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static void waitForToast(String text) {
        // Null latest toast never equals text, so the wait goes on until that exact text is shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sends a shop request and waits for its answer: {result, mark}.
     */
    protected static Object[] request(Consumer<AllView> call) {
        // Slot 0 receives the result and slot 1 the mark. Only a non-null mark ends the wait, so a
        // callback with a null mark leads to a timeout.
        Object[] answer = new Object[2];
        call.accept((result, mark) -> {
            answer[0] = result;
            answer[1] = mark;
        });
        waitFor(() -> answer[1] != null);
        return answer;
    }

    protected static HashMap<String, String> fields(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // Reads arguments as key, value pairs: fields("uid", "7") gives {uid=7}. An odd count
        // throws ArrayIndexOutOfBoundsException at i + 1, and null values are kept.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static void addToCart(String specId) {
        // Sends an empty spec with app_type "2" for the signed-in uid.
        request(view -> UtilsDataManager.getInstance().addCart(view, "addCart",
                fields("goods_id", specId, "spec", "", "app_type", "2", "uid", user("uid"))));
    }

    protected static void addAddress(String username) {
        // Only the name varies. The other fields are fixed, so the tests can expect the same phone
        // and address text for every entry.
        request(view -> UtilsDataManager.getInstance().addAddress(view, "addAddress", fields("uid", user("uid"),
                "username", username, "phone", "13800000000", "province", "江苏省", "city", "常州市", "area", "天宁区",
                "address", "1号", "is_default", "0")));
    }

    protected static String text(View root, int id) {
        // The view with id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A pay listener that notes each outcome: paid, error or unpaid.
     */
    protected static PayResultListener recorder(List<String> outcomes) {
        // Each callback appends one word to outcomes, so the list keeps the order in which the pay
        // results arrived.
        return new PayResultListener() {
            public void onPaySuccess() {
                outcomes.add("paid");
            }

            public void onPayError() {
                outcomes.add("error");
            }

            public void onPayCancel() {
                outcomes.add("unpaid");
            }
        };
    }
}
