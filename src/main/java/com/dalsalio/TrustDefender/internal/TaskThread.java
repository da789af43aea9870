/*
 * Runs one Runnable on its own thread; interrupting it first calls abort on a cancelable task's
 * target, then interrupts the thread normally.
 */
package com.dalsalio.TrustDefender.internal;

import javax.annotation.Nonnull;

final class TaskThread extends Thread {
    @Nonnull
    final Runnable task;

    public TaskThread(@Nonnull final Runnable task) {
        this.task = task;
    }

    @Override
    public final void interrupt() {
        if (task instanceof CancelableRunnable) {
            ((CancelableRunnable) task).target.abort();
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        task.run();
    }
}
