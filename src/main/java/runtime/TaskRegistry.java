/*
 * Holds one shared map from cache key to FetchTask, backed by ConcurrentHashMap so tasks can be
 * added and removed from different threads.
 */
package runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.task.FetchTask;

/**
 * The fetch tasks under way, by cache key.
 */
public final class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();

    /**
     * Keeps one task per cache key; adding a second task with the same key replaces the first.
     */
    private final Map<Integer, FetchTask> tasks = new ConcurrentHashMap<>();

    private TaskRegistry() {
    }

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    public void addTask(FetchTask task) {
        tasks.put(task.getCacheKey(), task);
    }

    public void removeTask(FetchTask task) {
        // The two-argument remove drops the entry only while it still maps to this task, so a
        // finished task cannot evict a newer one registered under the same key.
        tasks.remove(task.getCacheKey(), task);
    }
}
