package lorviDex.app;

import lorviDex.runtime.AppRuntime;

public abstract class ThreadTask implements Runnable {
    public final void runOnMainThread() {
        // On the main thread the task runs inline; otherwise it is posted and this returns at
        // once.
        if (App.isMainThread()) run();
        else AppRuntime.main.post(this);
    }

    public final void runAndWait() {
        if (App.isMainThread()) {
            run();
            return;
        }
        // wait at most 4.5 s for the main thread to run the task; it is posted under the lock, so
        // its notification cannot come before the wait
        synchronized (this) {
            AppRuntime.main.post(() -> runAndNotify());
            // Clears a pending interrupt so wait is not cut short immediately. After 4.5 s this
            // returns whether or not the task has run.
            Thread.interrupted();
            try {
                wait(4500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void runAndNotify() {
        execute();
        synchronized (this) {
            notifyAll();
        }
    }

    @Override
    public void run() {
        execute();

        synchronized (this) {
            notifyAll();
        }
    }

    protected abstract void execute();
}
