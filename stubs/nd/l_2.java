// Adapter: obfuscated name for kotlin.jvm.internal.Lambda; the arity goes to kotlin-stdlib's Lambda.
package nd;

import kotlin.jvm.internal.Lambda;

public abstract class l_2 extends Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}
