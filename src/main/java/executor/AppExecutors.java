/*
 * A process-wide singleton, created when the class loads, holding one Executors object shared by
 * every caller.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors fetch tasks post to; callbacks run on the main thread.
 */
public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executors executors = new Executors();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executors getExecutors() {
        return executors;
    }

    public static final class Executors {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * mainHandler::post queues each task on the main thread's message queue, so tasks run in
         * posting order on the UI thread.
         */
        private final Executor callbacks = mainHandler::post;

        public Executor forCallbacks() {
            return callbacks;
        }
    }
}
