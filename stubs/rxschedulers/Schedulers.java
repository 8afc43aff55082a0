// Adapter: renamed io.reactivex.schedulers.Schedulers (RxJava 2); io() hands on to it.
package rxschedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
