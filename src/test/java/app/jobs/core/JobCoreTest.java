/*
 * Checks small pieces of the job core under Robolectric: how log tags are built and levels filter
 * messages, the default config's values and its main-thread scheduler, value equality of
 * constraints, and creating a merger by class name. Scheduled work runs only when the test
 * advances the main looper, so delays are checked to the millisecond.
 */
package app.jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class JobCoreTest {

    @Test
    public void tagsAreCappedAndLevelsFilterMessages() {
        assertEquals("WM-InputMerger", InputMerger.TAG);
        // Tags get the WM- prefix and keep only the first 20 characters of the name, so 25 letters
        // are cut to A through T.
        assertEquals("WM-ABCDEFGHIJKLMNOPQRST", Logger.createTag("ABCDEFGHIJKLMNOPQRSTUVWXY"));

        // A logger at WARN drops info and keeps warning, while the default logger also passes
        // debug.
        new Logger.LogcatLogger(Log.WARN).info("WM-Test", "dropped");
        new Logger.LogcatLogger(Log.WARN).warning("WM-Test", "kept");
        Logger.get().debug("WM-Test", "default level keeps debug");
        Logger.get().error("WM-Test", "with cause", new IllegalStateException("cause"));
        assertEquals(Arrays.asList("kept", "default level keeps debug", "with cause"),
                ShadowLog.getLogsForTag("WM-Test").stream().map(item -> item.msg).toList());
        assertEquals("cause", ShadowLog.getLogsForTag("WM-Test").get(2).throwable.getMessage());
    }

    @Test
    public void configSchedulesAndCancelsOnTheMainThread() {
        JobConfig config = new JobConfig(new JobConfig.Builder());
        assertEquals(Log.INFO, config.loggingLevel);
        // Builder defaults are INFO logging and a scheduler limit of 20.
        assertEquals(20, config.maxSchedulerLimit);

        AtomicInteger runs = new AtomicInteger();
        Runnable kept = runs::incrementAndGet;
        Runnable cancelled = () -> runs.addAndGet(100);
        config.runnableScheduler.scheduleWithDelay(1000, kept);
        config.runnableScheduler.scheduleWithDelay(1000, cancelled);
        // Only the cancelled runnable is removed; if it had run, runs would have jumped by 100.
        config.runnableScheduler.cancel(cancelled);
        // At 999 ms nothing is due yet; one more millisecond reaches the 1000 ms delay and runs
        // kept once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void constraintsAreEqualByValue() {
        JobConstraints built = new JobConstraints.Builder().build();
        // An empty builder, a copy and a default-constructed instance all equal NONE, with
        // matching hash codes.
        assertEquals(JobConstraints.NONE, built);
        assertEquals(JobConstraints.NONE.hashCode(), built.hashCode());
        assertEquals(built, new JobConstraints(built));
        assertEquals(built, new JobConstraints());

        JobConstraints.Builder charging = new JobConstraints.Builder();
        charging.requiresCharging = true;
        // Changing a single field, either a flag or a delay, breaks equality, while copying keeps
        // it.
        assertNotEquals(built, charging.build());
        JobConstraints.Builder delayed = new JobConstraints.Builder();
        delayed.triggerMaxContentDelay = 5;
        assertNotEquals(built, delayed.build());
        assertEquals(delayed.build(), new JobConstraints(delayed.build()));
    }

    @Test
    public void mergerIsCreatedByNameAndLaterInputsOverwrite() {
        assertNull(InputMerger.createInstance("app.jobs.core.NoSuchMerger"));
        // An unknown name and a class that is not a merger both give null.
        assertNull(InputMerger.createInstance("app.jobs.core.Data"));

        Map<String, Object> first = new HashMap<>();
        first.put("url", "http://a.test");
        first.put("retries", 1);
        InputMerger merger = InputMerger.createInstance(OverwritingInputMerger.class.getName());
        // Inputs are merged in list order, so url survives from the first input and retries 1 is
        // overwritten by 3.
        Data merged = merger.merge(Arrays.asList(new Data(first), new Data(Collections.singletonMap("retries", 3))));
        assertEquals("http://a.test", merged.values.get("url"));
        assertEquals(3, merged.values.get("retries"));
    }
}
