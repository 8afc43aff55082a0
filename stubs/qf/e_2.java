// Adapter: obfuscated name for org.joda.time.base.BaseDateTime (supertype of DateTime); a() = getMillis().
package qf;

public abstract class e_2 {

    public abstract long a();
}
