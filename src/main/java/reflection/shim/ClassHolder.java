/*
 * Exposes the Java class behind a declaration container.
 */
package reflection.shim;

/**
 * A declaration container backed by a Java class.
 */
public interface ClassHolder extends g7.c_2 {
    Class<?> getJClass();
}
