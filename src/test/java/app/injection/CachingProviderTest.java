/*
 * Tests CachingProvider.of, which wraps a Provider so its value is computed once. A null result is
 * cached too, and the wrapped provider is dropped after use. A get that re-enters during the first
 * computation is accepted only if it yields the same value.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.providers.Provider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CachingProviderTest {

    @Test
    public void getAsksTheScopedProviderOnceCachesNullAndReleasesIt() {
        AtomicInteger calls = new AtomicInteger();
        CachingProvider provider = (CachingProvider) CachingProvider.of(() -> {
            calls.incrementAndGet();
            return null;
        });

        assertNull(provider.get());
        assertNull(provider.get());
        assertEquals(1, calls.get());
        // The delegate is cleared after the first get, so the wrapped provider and what it
        // captures are no longer referenced from here.
        assertNull(provider.delegate);
    }

    @Test
    public void recursiveGetIsACycleOnlyWhenItGivesADifferentValue() {
        // Recursion that returns the same value is accepted, and that value comes back.
        assertEquals("same", recursive("same", "same").get());

        try {
            recursive("inner", "outer").get();
            fail();
        } catch (IllegalStateException e) {
            // Different results, inner from the nested call and outer from the first, make get
            // throw and name both values.
            assertTrue(e.getMessage(), e.getMessage().endsWith(
                    "returning different results: inner & outer. This is likely due to a circular dependency."));
        }
    }

    /** A provider whose first computation asks the provider itself, which computes inner. */
    private static Provider recursive(String inner, String outer) {
        // A one-element array lets the lambda refer to the provider it is being assigned to, which
        // a local variable could not.
        Provider[] self = new Provider[1];
        AtomicInteger depth = new AtomicInteger();
        self[0] = CachingProvider.of(() -> {
            // The first call sees depth 0 and recurses through self. The nested call sees depth 1
            // and returns inner, and then the first call returns outer.
            if (depth.getAndIncrement() > 0) {
                return inner;
            }
            self[0].get();
            return outer;
        });
        return self[0];
    }
}
