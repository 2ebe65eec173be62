/*
 * Checks that the reference types in this package work without Kotlin reflection. Property
 * references compare equal by name and signature and print a fixed text. Calling f on them must
 * throw KotlinReflectionNotSupportedError. A LambdaBase subclass prints its Function interface
 * with type arguments, and createKClass gives a ClassReference holding the very Java class passed
 * in.
 */
package reflection.shim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ReflectionShimTest {
    /**
     * A one-argument lambda, used only to check the text its toString builds from Function1's type
     * arguments.
     */
    static class Length extends LambdaBase<Integer> implements Function1<String, Integer> {
        Length() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    @Test
    public void propertyReferencesCompareAndPrintWithoutReflection() {
        PureClassReference owner = new PureClassReference(String.class, "m");
        PurePropertyReference size = new PurePropertyReference(owner, "size", "getSize()I");
        PurePropertyReference same = new PurePropertyReference(new PureClassReference(String.class, "x"), "size", "getSize()I");
        // Equal although the owner references were built with different second arguments, so that
        // argument plays no part in equality or the hash.
        assertEquals(size, same);
        assertEquals(size.hashCode(), same.hashCode());
        assertNotEquals(size, new PurePropertyReference(owner, "size", "getLength()I"));
        assertEquals("property size (Kotlin reflection is not available)", size.toString());
        // The test fails unless this call throws KotlinReflectionNotSupportedError.
        try {
            size.f("abc");
            fail();
        } catch (KotlinReflectionNotSupportedError expected) {
        }

        assertEquals("Function1<java.lang.String, java.lang.Integer>", new Length().toString());

        g7.b_2 kClass = ReflectionSupport.createKClass(Integer.class);
        assertTrue(kClass instanceof ClassReference);
        assertSame(Integer.class, ((ClassHolder) kClass).getJClass());
    }
}
