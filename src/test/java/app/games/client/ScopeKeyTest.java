/*
 * A plain JUnit check that ScopeKey's equality and hash code depend only on the scope string, null
 * included, and that a key never equals a bare string or null.
 */
package app.games.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ScopeKeyTest {

    @Test
    public void keysAreEqualByScope() {
        ScopeKey key = new ScopeKey("com.example.game");
        assertEquals(key, new ScopeKey("com.example.game"));
        assertEquals(key.hashCode(), new ScopeKey("com.example.game").hashCode());
        // Two null scopes compare equal, so equality is null-safe.
        assertEquals(new ScopeKey(null), new ScopeKey(null));
        assertNotEquals(key, new ScopeKey("com.example.other"));
        assertNotEquals(key, new ScopeKey(null));
        assertFalse(key.equals("com.example.game"));
        assertFalse(key.equals(null));
    }
}
