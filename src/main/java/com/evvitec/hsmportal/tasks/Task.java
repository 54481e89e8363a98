/*
 * Marks the Runnables that a TaskScheduler can run repeatedly.
 */
package com.evvitec.hsmportal.tasks;

public interface Task extends Runnable {
}
