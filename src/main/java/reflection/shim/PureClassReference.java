package reflection.shim;

public final class PureClassReference implements ClassHolder {
    public final Class<?> jClass;

    /**
     * moduleName is passed to l6.a_2.g but not kept, so equality and hash depend on jClass alone.
     */
    public PureClassReference(Class<?> jClass, String moduleName) {
        l6.a_2.g(jClass, "jClass");
        l6.a_2.g(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        return (obj instanceof PureClassReference) && l6.a_2.a(this.jClass, ((PureClassReference) obj).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
