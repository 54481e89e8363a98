/*
 * Runs each Task repeatedly on a ScheduledThreadPoolExecutor, waiting a fixed delay after one run
 * ends before the next begins. The tasks map links each scheduled task to its Future and also
 * serves as the lock for adding, removing, rescheduling and shutdown, so a task already in the map
 * cannot be added twice. After shutdown, the add, remove and reschedule calls throw
 * IllegalStateException. By default, threads come from a daemon factory.
 */
package com.evvitec.hsmportal.tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class FixedDelayTaskScheduler implements TaskScheduler {

    private static final int DEFAULT_CORE_POOLSIZE = 1;

    private final ScheduledThreadPoolExecutor scheduler;
    /**
     * Keyed by the task's own equals and hashCode; an entry exists only while its periodic
     * schedule is live.
     */
    private Map<Task, Future<?>> tasks = new HashMap<Task, Future<?>>();

    public FixedDelayTaskScheduler() {
        this(DEFAULT_CORE_POOLSIZE, getDefaultThreadFactory());
    }

    public FixedDelayTaskScheduler(int corePoolSize) {
        this(corePoolSize, getDefaultThreadFactory());
    }

    public FixedDelayTaskScheduler(int corePoolSize, ThreadFactory threadFactory) {
        this.scheduler = new ScheduledThreadPoolExecutor(corePoolSize, threadFactory);
    }

    @Override
    public void addTask(final Task task, long initialDelay, long delay, TimeUnit unit) {
        checkShutdown();
        add(task, initialDelay, delay, unit);
    }

    private void add(final Task task, long initialDelay, long delay, TimeUnit unit) {
        // The containsKey check and the put run under the same lock, so two threads cannot both
        // schedule one task.
        synchronized(tasks) {
            if(tasks.containsKey(task)) {
                throw new IllegalArgumentException("Task has already beem added");
            }
            Future<?> future = scheduler.scheduleWithFixedDelay(task, initialDelay, delay, unit);
            tasks.put(task, future);
        }
    }

    @Override
    public void removeTask(Task task) {
        checkShutdown();
        remove(task);
    }

    private void remove(Task task) {
        synchronized(tasks) {
            Future<?> future = tasks.remove(task);
            if(null != future) {
                // Passing false lets a run that is already in progress finish; only later runs are
                // dropped.
                future.cancel(false);
            }
        }
    }

    @Override
    public void rescheduleTask(Task task, long initialDelay, long delay, TimeUnit unit) {
        checkShutdown();
        // The lock is held across remove and add so no other caller can slip in between them; the
        // lock is reentrant. A task that was never added simply gets added.
        synchronized(tasks) {
            remove(task);
            add(task, initialDelay, delay, unit);
        }
    }

    private void checkShutdown() {
        if(scheduler.isShutdown()) {
            throw new IllegalStateException("The janitor has been shutdown");
        }
    }

    /**
     * Shuts down any currently executing scheduled tasks. This method will block until all active tasks are completed.
     * This shutting down of active tasks is done politely and tasks are not actually forceably terminated.
     */
    public void shutdown() {
        synchronized(tasks) {
            if(scheduler.isShutdown()) {
                return;
            }
            scheduler.shutdown();

            // The lock stays held while waiting, so other scheduling calls block until all running
            // tasks complete.
            awaitTermination();
        }
    }

    private void awaitTermination() {
        boolean interrupted = false;
        while(true) {
            try {
                while(!scheduler.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS));
                break;
            } catch (InterruptedException e) {
                // An interrupt is recorded and the wait continues; the interrupt is restored once
                // termination is reached.
                interrupted = true;
            }
        }
        if(interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static ThreadFactory getDefaultThreadFactory() {

        final ThreadFactory factory = Executors.defaultThreadFactory();

        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = factory.newThread(runnable);
                // Daemon threads keep the scheduler from holding the JVM open at exit.
                if(!thread.isDaemon()){
                    thread.setDaemon(true);
                }
                // For example, "pool-1-thread-1" becomes "task-scheduler-pool-1-thread-1".
                thread.setName("task-scheduler-"+thread.getName());
                return thread;
            }
        };
    }
}
