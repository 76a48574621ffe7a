/*
 * Two helpers for the Robolectric tests. resetSingletons is called in a test's setUp; await drives
 * the main looper until a condition holds. Both reach into private static fields or Robolectric's
 * looper shadow, so they depend on the field names spelled here.
 */
package com.brametra.biblecommentary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brametra.biblecommentary.common.business.SqliteConnectionManager;
import com.brametra.biblecommentary.common.business.SqliteService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Helpers for the Robolectric tests: process-wide state outlives one test's application, so each
 * test starts it anew.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        Field helper = SqliteConnectionManager.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        // The open connection manager is closed first, while its instance can still be read; only
        // then are the static references nulled.
        if (helper.get(null) != null) ((SqliteConnectionManager) helper.get(null)).close();
        setStatic(SqliteService.class, "sInstance", null);
        setStatic(SqliteService.class, "sSqliteConnection", null);
        setStatic(SqliteConnectionManager.class, "mInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // A click's debounce is lifted by a posted task that an ended test may never have run.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> clazz, String name, Object value) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper (AsyncTask results, posted and delayed work) until the value is there:
     * non-null and not false.
     */
    public static <T> T await(Callable<T> value) throws Exception {
        // The deadline is 10 seconds of wall time; each round advances the looper's clock by 100
        // ms and then pauses 20 ms. A Callable returning Boolean.TRUE or any non-null object ends
        // the wait, null or false keeps it going, and passing the deadline throws AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            Thread.sleep(20);
        }
    }
}
