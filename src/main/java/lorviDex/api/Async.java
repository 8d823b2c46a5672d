package lorviDex.api;

import lorviDex.app.ThreadTask;

import java.io.IOException;

/**
 * Runs a backend request off the main thread and reports its outcome on the main thread: first
 * the result or the error, then onFinish. onStart runs at once on the calling thread.
 */
public final class Async {
    private Async() {
    }

    public interface Task<T> {
        T call() throws ApiException, IOException;
    }

    public interface AsyncCallback<T> {
        default void onStart() {
        }

        void onResult(T result);

        void onNetworkError(IOException e);

        void onApiError(ApiException e);

        default void onFinish() {
        }
    }

    public static <T> void run(Task<T> task, AsyncCallback<T> callback) {
        callback.onStart();
        Thread thread = new Thread(() -> execute(task, callback), "ApiRequest");
        thread.setDaemon(true);
        thread.start();
    }

    private static <T> void execute(Task<T> task, AsyncCallback<T> callback) {
        T result;
        try {
            result = task.call();
        } catch (ApiException e) {
            post(() -> callback.onApiError(e), callback);
            return;
        } catch (IOException e) {
            post(() -> callback.onNetworkError(e), callback);
            return;
        }
        post(() -> callback.onResult(result), callback);
    }

    private static void post(Runnable outcome, AsyncCallback<?> callback) {
        new ThreadTask() {
            @Override
            protected void execute() {
                outcome.run();
                callback.onFinish();
            }
        }.runOnMainThread();
    }
}
