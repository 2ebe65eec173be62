package reflection.shim;

import java.util.Objects;

public class ReflectionSupport {
    public static final ReflectionFactory factory;
    public static final g7.b_2[] EMPTY_KCLASSES = new g7.b_2[0];

    static {
        ReflectionFactory reflectionFactory = null;
        // The full implementation is used when it loads. Any of the caught failures leaves the
        // value null, and the plain ReflectionFactory is used.
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
    }

    /**
     * Always returns a new ClassReference; factory is only checked to be non-null.
     */
    public static g7.b_2 createKClass(Class jClass) {
        Objects.requireNonNull(factory);
        return new ClassReference(jClass);
    }
}
