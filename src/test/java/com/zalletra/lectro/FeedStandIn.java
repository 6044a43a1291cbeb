/*
 * JUnit rule that starts FeedService on the port of Constant.BASE_URL before each test and stops
 * it afterwards. It passes dept id "7" and package type "Free", which the Register tests expect
 * back. Each test gets a fresh server with nothing kept.
 */
package com.zalletra.lectro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalletra.lectro.utils.Constant;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.FeedService;

/** Runs the feed stand-in at the loopback address that Constant.BASE_URL points to during a test. */
public class FeedStandIn extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = FeedService.start(URI.create(Constant.BASE_URL).getPort(), "7", "Free");
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server at once, which frees the port for the next test's
        // before().
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the ten seconds. Idling the main looper in each round
        // runs the callbacks posted from other threads, such as result handling and toasts.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no answer from the feed stand-in");
    }
}
