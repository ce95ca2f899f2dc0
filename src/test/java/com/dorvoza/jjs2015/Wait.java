package com.dorvoza.jjs2015;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * Network answers (Volley, AsyncTask) arrive on the main looper: it is run, its clock moving with
 * the real one, until the screen shows what is awaited, for ten seconds at most.
 */
final class Wait {

    static void until(String what, Callable<Boolean> shown) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (shown.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
