package com.evvitec.hsmportal.tasks;

public abstract class AbstractTask implements Task {

    /**
     * Run the task, swallowing any exception thrown by it.
     */
    @Override
    public void run() {
        try {
            // A scheduled periodic run that throws is never run again, so exceptions are swallowed
            // here to keep later fixed-delay runs going. Errors are not caught.
            doRun();
        } catch (Exception ignore) {
            //ignore
        }
    }

    protected abstract void doRun();
}
