package org.branerix.leamonax;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the database and runs the app's server and disk work off the main thread.
 */
public class NoteApplication extends Application {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback<T> {
        /** Runs on the main thread with the work's result, or with the exception it threw. */
        void onResult(T result, Exception error);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }

    public static <T> void async(final Callable<T> work, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = work.call();
            } catch (Exception e) {
                error = e;
            }
            final T finalResult = result;
            final Exception finalError = error;
            main.post(() -> callback.onResult(finalResult, finalError));
        });
    }
}
