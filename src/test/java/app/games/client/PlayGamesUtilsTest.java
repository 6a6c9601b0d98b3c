/*
 * Robolectric tests of PlayGamesUtils' static helpers. They cover lenient %s formatting, index and
 * null checks with their exact messages, capacity growth with its overflow cap, time span names,
 * and logging that goes under a derived tag and is gated by the Games tag's level.
 */
package app.games.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import errors.NullCheckException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesUtilsTest {

    @Test
    public void formatFillsPlaceholdersAndAppendsArgumentsLeftOver() {
        // Only %s is replaced. One argument for two placeholders fills the first, and the second
        // stays literally, giving 1-%s.
        assertEquals("1-%s", PlayGamesUtils.format("%s-%s", 1));
        // Arguments left over after the placeholders are appended in square brackets,
        // comma-separated, with null printed as null: 1 then [2, null].
        assertEquals("1 [2, null]", PlayGamesUtils.format("%s", 1, 2, null));
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new UnsupportedOperationException();
            }
        };
        // A toString that throws does not propagate. The argument is shown in angle brackets as
        // its class name, @, a hex identity hash and the thrown exception's class.
        String formatted = PlayGamesUtils.format("%s", broken);
        assertTrue(formatted, formatted.matches("<.+@\\p{XDigit}+ threw java.lang.UnsupportedOperationException>"));
    }

    @Test
    public void indexChecksNameTheBoundThatFails() {
        // Element indexes need 0 <= index < size, so -1 fails the lower bound and 3 of size 3
        // fails the upper one.
        assertIndexMessage(() -> PlayGamesUtils.checkElementIndex(-1, 3), "index (-1) must not be negative");
        assertIndexMessage(() -> PlayGamesUtils.checkElementIndex(3, 3), "index (3) must be less than size (3)");
        // A position index may equal size, so only 4 of size 3 fails.
        assertIndexMessage(() -> PlayGamesUtils.checkPositionIndex(4, 3), "index (4) must not be greater than size (3)");
        // Each message names the bound that failed: a negative start, an end past size, or an end
        // before start.
        assertIndexMessage(() -> PlayGamesUtils.checkPositionIndexes(-1, 2, 5), "start index (-1) must not be negative");
        assertIndexMessage(() -> PlayGamesUtils.checkPositionIndexes(0, 6, 5), "end index (6) must not be greater than size (5)");
        assertIndexMessage(() -> PlayGamesUtils.checkPositionIndexes(3, 2, 5), "end index (2) must not be less than start index (3)");
        PlayGamesUtils.checkElementIndex(2, 3);
        // For positions both ends may reach size, so 0 to 5 with size 5 passes.
        PlayGamesUtils.checkPositionIndexes(0, 5, 5);
        try {
            // Index 0 would fail against size -1 with an IndexOutOfBoundsException, so getting
            // IllegalArgumentException shows the size is checked first.
            PlayGamesUtils.checkElementIndex(0, -1);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("negative size: -1", e.getMessage());
        }
        try {
            // checkNotNull throws the package's NullCheckException with its own message.
            PlayGamesUtils.checkNotNull(null);
            fail();
        } catch (NullCheckException e) {
            assertEquals("expected a non-null reference", e.getMessage());
        }
    }

    @Test
    public void newCapacityGrowsByHalfOrToThePowerOfTwoAndStopsAtMaxValue() {
        // A minimum that already fits keeps the old capacity: 5 within 10 gives 10.
        assertEquals(10, PlayGamesUtils.newCapacity(10, 5));
        // Capacity 10 needing 11 gives 16; capacity 4 needing 20 gives 32, the power of two at or
        // above 20.
        assertEquals(16, PlayGamesUtils.newCapacity(10, 11));
        assertEquals(32, PlayGamesUtils.newCapacity(4, 20));
        // Growing from MAX_VALUE - 1 would overflow an int, so the result is capped at
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, PlayGamesUtils.newCapacity(Integer.MAX_VALUE - 1, Integer.MAX_VALUE));
        try {
            // A negative minimum, which an overflowed size would produce, is rejected instead of
            // being treated as small.
            PlayGamesUtils.newCapacity(10, -1);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("cannot store more than Integer.MAX_VALUE elements", e.getMessage());
        }
    }

    @Test
    public void timeSpanNameKnowsThreeSpans() {
        // Codes 0, 1 and 2 map to DAILY, WEEKLY and ALL_TIME; any other code throws an exception
        // that names the code.
        assertEquals("DAILY", PlayGamesUtils.timeSpanName(0));
        assertEquals("WEEKLY", PlayGamesUtils.timeSpanName(1));
        assertEquals("ALL_TIME", PlayGamesUtils.timeSpanName(2));
        try {
            PlayGamesUtils.timeSpanName(5);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown time span 5", e.getMessage());
        }
    }

    @Test
    public void logsGoUnderTheCallersTagWhenTheGamesTagAllowsTheirLevel() {
        // Debug is below the Games tag's default level, so this line is dropped, while the warning
        // passes.
        PlayGamesUtils.logDebug("Auth", "hidden");
        PlayGamesUtils.logWarning("Auth", "warned");
        // Raising the Games tag to DEBUG lets the next debug line through, even though that line
        // is written under a different tag.
        ShadowLog.setLoggable("Games", Log.DEBUG);
        PlayGamesUtils.logDebug("Auth", "shown");

        StringBuilder logged = new StringBuilder();
        // Messages are written under PlayGamesServices[<caller's tag>], so the test reads that tag
        // and records each entry's level and text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayGamesServices[Auth]")) {
            logged.append(item.type).append(item.msg).append(' ');
        }
        // Only the warning and the debug line logged after setLoggable appear, in that order.
        assertEquals(Log.WARN + "warned " + Log.DEBUG + "shown ", logged.toString());
    }

    /**
     * fail throws AssertionError, which the catch does not take, so a check that does not throw
     * fails the test with the expected message.
     */
    private static void assertIndexMessage(Runnable check, String message) {
        try {
            check.run();
            fail(message);
        } catch (IndexOutOfBoundsException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
