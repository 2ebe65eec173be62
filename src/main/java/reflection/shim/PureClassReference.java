package reflection.shim;

import kotlin.jvm.internal.Intrinsics;

public final class PureClassReference implements ClassHolder {
    public final Class<?> jClass;

    /**
     * moduleName is checked for null but not kept, so equality and hash depend on jClass alone.
     */
    public PureClassReference(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        return (obj instanceof PureClassReference) && Intrinsics.areEqual(this.jClass, ((PureClassReference) obj).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
