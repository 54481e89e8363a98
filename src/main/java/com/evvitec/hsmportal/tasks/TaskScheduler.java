/*
 * Contract for adding, removing and rescheduling repeating tasks, each with an initial delay, a
 * repeat delay and a unit.
 */
package com.evvitec.hsmportal.tasks;

import java.util.concurrent.TimeUnit;

public interface TaskScheduler {

    void addTask(Task task, long initialDelay, long delay, TimeUnit unit);

    void removeTask(Task task);

    void rescheduleTask(Task task, long initialDelay, long delay, TimeUnit unit);

    void shutdown();
}
