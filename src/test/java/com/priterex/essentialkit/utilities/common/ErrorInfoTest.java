/*
 * Checks ErrorInfo's code and text. An enum constant gives its ordinal, so SECOND gives 1. A
 * description-only ErrorInfo gives -1. toString formats both as [code=..., description=...].
 */
package com.priterex.essentialkit.utilities.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorInfoTest {

    private enum Kind { FIRST, SECOND }

    @Test
    public void codeIsTheConstantsOrdinalOrMinusOneWithoutAType() {
        ErrorInfo typed = new ErrorInfo(Kind.SECOND, "second failed");
        assertEquals(1, typed.getCode());
        assertEquals("[code=1, description=second failed]", typed.toString());

        ErrorInfo untyped = new ErrorInfo("no type");
        assertEquals(-1, untyped.getCode());
        assertEquals("[code=-1, description=no type]", untyped.toString());
    }
}
