/*
 * Wraps a Java Class as a reference. The constructor rejects null through Intrinsics, so equals
 * and hashCode call jClass with no check of their own.
 */
package reflection.shim;

import kotlin.jvm.internal.Intrinsics;

/**
 * A class reference used when Kotlin reflection is not available. Equality and hash depend on
 * jClass alone, so references to the same class are equal.
 */
public final class ClassReference implements g7.b_2, ClassHolder {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        return (obj instanceof ClassReference) && this.jClass.equals(((ClassReference) obj).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }
}
