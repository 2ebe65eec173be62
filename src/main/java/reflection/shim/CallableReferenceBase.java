package reflection.shim;

import java.io.Serializable;

/**
 * Holds a callable's owner class, name, signature and bound receiver, and caches the reflected
 * form lazily.
 */
public abstract class CallableReferenceBase implements g7.a_2, Serializable {
    /**
     * Transient, so the cache is not serialized and getReflected fills it again after
     * deserialization.
     */
    public transient g7.a_2 reflected;
    public final Object boundReceiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public static class NoReceiver implements Serializable {
        public static final NoReceiver NO_RECEIVER = new NoReceiver();

        // A deserialized marker is the shared one, so receiver checks still match it.
        private Object readResolve() {
            return NO_RECEIVER;
        }
    }

    public CallableReferenceBase() {
        this.boundReceiver = NoReceiver.NO_RECEIVER;
        this.owner = null;
        this.name = null;
        this.signature = null;
        this.isTopLevel = false;
    }

    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.boundReceiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * The check and the store are not synchronized, so concurrent first calls may each run
     * computeReflected and the last store wins.
     */
    public g7.a_2 getReflected() {
        g7.a_2 cached = this.reflected;
        if (cached != null) {
            return cached;
        }
        g7.a_2 computed = computeReflected();
        this.reflected = computed;
        return computed;
    }

    /**
     * Returns null when no owner was given, as with the no-argument constructor. Top-level owners
     * get a PureClassReference instead of a ReflectionSupport class.
     */
    public g7.c_2 getOwner() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        return this.isTopLevel ? new PureClassReference(cls, "") : ReflectionSupport.createKClass(cls);
    }

    public abstract g7.a_2 computeReflected();
}
