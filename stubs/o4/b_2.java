// Stand-in for the datatransport runtime's shaded dagger.internal.Factory (Google Maven only): a Provider.
package o4;

public interface b_2<T> extends yc.a_2<T> {
}
