// Adapter: obfuscated name for javax.inject.Provider; get() is inherited from it.
package yc;

public interface a_2<T> extends javax.inject.Provider<T> {
}
