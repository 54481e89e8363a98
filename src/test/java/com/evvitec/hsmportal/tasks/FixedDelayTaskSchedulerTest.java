/*
 * Checks FixedDelayTaskScheduler: a task repeats until it removes itself, and shutdown stops runs
 * and makes addTask throw IllegalStateException. Adding one task twice throws
 * IllegalArgumentException, and an AbstractTask whose doRun throws is still run again. Each test
 * gets a new scheduler that is shut down after it. Latches wait up to 60 seconds so slow machines
 * do not fail, and 200 ms sleeps give any stray run time to show up.
 */
package com.evvitec.hsmportal.tasks;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FixedDelayTaskSchedulerTest {
    private final FixedDelayTaskScheduler scheduler = new FixedDelayTaskScheduler();

    @After
    public void shutdown() {
        scheduler.shutdown();
    }

    @Test
    public void runsTaskRepeatedlyUntilRemoved() throws InterruptedException {
        final CountDownLatch removed = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        scheduler.addTask(new Task() {
            @Override
            public void run() {
                // The third run removes the task from inside its own run, and the later check that
                // the count stays 3 shows no further run follows.
                if (runs.incrementAndGet() == 3) {
                    scheduler.removeTask(this);
                    removed.countDown();
                }
            }
        }, 0, 1, TimeUnit.MILLISECONDS);

        assertTrue(removed.await(60, TimeUnit.SECONDS));
        Thread.sleep(200);
        assertEquals(3, runs.get());
    }

    @Test
    public void shutdownStopsTasksAndRefusesNewOnes() throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        Task task = new Task() {
            @Override
            public void run() {
                runs.incrementAndGet();
                started.countDown();
            }
        };
        scheduler.addTask(task, 0, 1, TimeUnit.MILLISECONDS);
        assertTrue(started.await(60, TimeUnit.SECONDS));

        // The count is taken after shutdown returns, so any run that increments it later fails the
        // test.
        scheduler.shutdown();
        int afterShutdown = runs.get();
        Thread.sleep(200);
        assertEquals(afterShutdown, runs.get());
        try {
            scheduler.addTask(task, 0, 1, TimeUnit.MILLISECONDS);
            fail("a task was added after shutdown");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void sameTaskCannotBeAddedTwice() {
        Task task = new Task() {
            @Override
            public void run() {
            }
        };
        // One-hour delays keep the task from running while the test lasts.
        scheduler.addTask(task, 1, 1, TimeUnit.HOURS);
        try {
            scheduler.addTask(task, 1, 1, TimeUnit.HOURS);
            fail("the same task was added twice");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void failingAbstractTaskKeepsRunning() throws InterruptedException {
        // Three counts need three runs, so an exception from doRun must not end the repetition.
        final CountDownLatch runs = new CountDownLatch(3);
        scheduler.addTask(new AbstractTask() {
            @Override
            protected void doRun() {
                runs.countDown();
                throw new IllegalStateException("failed run");
            }
        }, 0, 1, TimeUnit.MILLISECONDS);

        assertTrue(runs.await(60, TimeUnit.SECONDS));
    }
}
