/*
 * Represents one fetch request and its lifecycle. FetchTaskBuilder supplies the settings, and
 * enqueue computes a cache key from the url, cache name and headers and registers the task with
 * TaskRegistry. The public setters and notify methods let whatever runs the task record its
 * future, timing, attempts and outcome. Each listener call is posted to the callbacks executor
 * from AppExecutors. Once the state is CANCELLED, complete, fail, notifyStart and notifyFinish do
 * nothing; complete and fail release the task by dropping its listeners and removing it from
 * TaskRegistry.
 */
package app.task;

import java.util.HashMap;
import java.util.concurrent.Future;

import fetch.CancelListener;
import fetch.FinishListener;
import fetch.Priority;
import fetch.ResponseParser;
import fetch.StartListener;
import fetch.TaskCallback;
import fetch.TaskError;
import fetch.TaskState;

import executor.AppExecutors;
import runtime.AppConfig;
import runtime.TaskRegistry;
import cache.CacheUtils;

public class FetchTask {

    private String url;
    private HashMap extras;
    private Priority priority;
    private String cacheName;
    private String headers;
    /**
     * Null until set; a value of CANCELLED makes complete, fail, notifyStart and notifyFinish
     * return without acting.
     */
    private TaskState state;
    private Object tag;
    private TaskCallback callback;
    private StartListener startListener;
    private FinishListener finishListener;
    private CancelListener cancelListener;
    private ResponseParser parser;
    private int readTimeout;
    private int connectTimeout;
    private String userAgent;
    /**
     * Zero until enqueue computes it; cancel uses it to clear this task's cache entry.
     */
    private int cacheKey;
    private long startedAt;
    private long elapsed;
    private int attempts;
    /**
     * Set through setFuture; cancel calls cancel(true) on it when present, which may interrupt a
     * running request.
     */
    private Future future;

    FetchTask(FetchTaskBuilder builder) {
        this.url = builder.url;
        this.cacheName = builder.cacheName;
        this.headers = builder.headers;
        // Holds the builder's own map, not a copy, so addExtra calls on the same builder after
        // build still change this task's extras.
        this.extras = builder.extras;
        this.priority = builder.priority;
        this.tag = builder.tag;
        // A timeout of zero on the builder means unset, so the AppConfig default is used;
        // builder.connectTimeout 0 gives AppConfig's connect timeout, while 5000 stays 5000.
        this.connectTimeout = builder.connectTimeout == 0 ? defaultConnectTimeout() : builder.connectTimeout;
        this.readTimeout = builder.readTimeout == 0 ? defaultReadTimeout() : builder.readTimeout;
        this.userAgent = builder.userAgent;
    }

    private void notifyCancelled() {
        // cancelListener is read when the runnable runs, not when it is posted, so a listener
        // cleared before then is skipped.
        AppExecutors.getInstance().getExecutors().forCallbacks().execute(new Runnable() {
            @Override
            public void run() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    /**
     * Nulls the parser and every listener, so runnables that are still queued find nothing to call
     * and the task keeps no reference to them.
     */
    private void clearListeners() {
        this.parser = null;
        this.callback = null;
        this.finishListener = null;
        this.startListener = null;
        this.cancelListener = null;
    }

    /**
     * Called inside the complete and fail runnables after the callback, so the callback runs
     * before the task leaves the registry.
     */
    private void releaseTask() {
        clearListeners();
        TaskRegistry.getInstance().removeTask(this);
    }

    private int defaultReadTimeout() {
        return AppConfig.getInstance().getReadTimeout();
    }

    private int defaultConnectTimeout() {
        return AppConfig.getInstance().getConnectTimeout();
    }

    public long getElapsed() {
        return elapsed;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        // Falls back to AppConfig's user agent on the first call and keeps it in the field, so
        // later AppConfig changes do not affect this task.
        if (userAgent == null) {
            userAgent = AppConfig.getInstance().getUserAgent();
        }
        return userAgent;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public FetchTask setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public FetchTask setStartListener(StartListener startListener) {
        this.startListener = startListener;
        return this;
    }

    public FetchTask setParser(ResponseParser parser) {
        this.parser = parser;
        return this;
    }

    public FetchTask setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int enqueue(TaskCallback cb) {
        this.callback = cb;
        // The callback and key are set before registering, so the registry never holds this task
        // without them; the key computed from url, cacheName and headers is also returned.
        this.cacheKey = CacheUtils.createKey(this.url, this.cacheName, this.headers);
        TaskRegistry.getInstance().addTask(this);
        return this.cacheKey;
    }

    public void cancel() {
        // Setting CANCELLED first makes any later complete, fail, notifyStart or notifyFinish do
        // nothing, before the future is cancelled, the cancel listener is posted and the cache
        // entry for this path and key is cleared.
        this.state = TaskState.CANCELLED;
        if (this.future != null) {
            this.future.cancel(true);
        }
        notifyCancelled();
        CacheUtils.clearEntry(CacheUtils.getPath(this.cacheName, this.headers), this.cacheKey);
    }

    public void fail(TaskError error) {
        // The state check runs on the caller's thread; the callback is read inside the runnable,
        // and releaseTask runs even when no callback was set.
        if (this.state != TaskState.CANCELLED) {
            setState(TaskState.FAILED);
            AppExecutors.getInstance().getExecutors().forCallbacks().execute(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onError(error);
                    }
                    releaseTask();
                }
            });
        }
    }

    public void notifyStart() {
        // Unlike complete and fail, this neither changes the state nor releases the task.
        if (this.state != TaskState.CANCELLED) {
            AppExecutors.getInstance().getExecutors().forCallbacks().execute(new Runnable() {
                public void run() {
                    if (startListener != null) {
                        startListener.onStart();
                    }
                }
            });
        }
    }

    public void notifyFinish() {
        if (this.state != TaskState.CANCELLED) {
            AppExecutors.getInstance().getExecutors().forCallbacks().execute(new Runnable() {
                public void run() {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            });
        }
    }

    public void complete() {
        // Mirrors fail: sets COMPLETED, posts onComplete, then releases the task on the callbacks
        // executor.
        if (this.state != TaskState.CANCELLED) {
            setState(TaskState.COMPLETED);
            AppExecutors.getInstance().getExecutors().forCallbacks().execute(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    releaseTask();
                }
            });
        }
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public String getCacheName() {
        return this.cacheName;
    }

    public int getCacheKey() {
        return this.cacheKey;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public String getHeaders() {
        return this.headers;
    }

    public HashMap getExtras() {
        return this.extras;
    }

    public ResponseParser getParser() {
        return this.parser;
    }

    public Priority getPriority() {
        return this.priority;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public TaskState getState() {
        return this.state;
    }
}
