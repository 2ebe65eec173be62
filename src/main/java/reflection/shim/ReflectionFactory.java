package reflection.shim;

/**
 * The plain factory, used when the full reflection implementation does not load. Its work (class
 * references, lambda names, property references) is done inline by ReflectionSupport, LambdaBase
 * and PropertyReference, which only need the factory to be present.
 */
public class ReflectionFactory {
}
