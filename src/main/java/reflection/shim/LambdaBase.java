package reflection.shim;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public abstract class LambdaBase<R> implements Serializable {
    /**
     * The int is accepted but not stored.
     */
    public LambdaBase(int i) {
    }

    @Override
    public String toString() {
        Objects.requireNonNull(ReflectionSupport.factory);
        // Reads only the first generic interface. The 21 characters stripped are the length of
        // "kotlin.jvm.functions.".
        String obj = getClass().getGenericInterfaces()[0].toString();
        if (obj.startsWith("kotlin.jvm.functions.")) {
            obj = obj.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(this)");
        return obj;
    }
}
