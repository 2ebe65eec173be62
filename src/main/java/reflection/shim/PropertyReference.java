package reflection.shim;

import kotlin.jvm.KotlinReflectionNotSupportedError;

import java.util.Objects;

public abstract class PropertyReference extends PropertyReferenceBase implements g7.d {
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * Returns this object, so getReflected caches this instance and c() reaches the throw below
     * unless a subclass overrides this method.
     */
    @Override
    public g7.a_2 computeReflected() {
        Objects.requireNonNull(ReflectionSupport.factory);
        return this;
    }

    @Override
    public Object f(Object receiver) {
        return c().a(receiver);
    }

    /**
     * Delegates only when the reflected form is a different object; when it is this instance,
     * KotlinReflectionNotSupportedError is thrown.
     */
    @Override
    public g7.d.a_2 c() {
        g7.a_2 reflected = getReflected();
        if (reflected != this) {
            return ((g7.d) ((g7.e_2) reflected)).c();
        }
        throw new KotlinReflectionNotSupportedError();
    }
}
