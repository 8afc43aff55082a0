// Adapter: renamed io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2); mainThread() hands on to it.
package rxandroid;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
