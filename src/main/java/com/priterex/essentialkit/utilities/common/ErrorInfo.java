/*
 * Holds an error as an integer code and a text description.
 */
package com.priterex.essentialkit.utilities.common;

import com.priterex.essentialkit.utilities.common.annotations.SkipInCodeGenerator;

@SkipInCodeGenerator
public class ErrorInfo {
    private int code;
    private String description;

    public ErrorInfo(Enum<?> errorType, String description) {
        // Code is the enum constant's ordinal, so an enum's second constant gives 1.
        this.code = errorType.ordinal();
        this.description = description;
    }

    public ErrorInfo(String description) {
        // -1 marks an error created without a type.
        code = -1;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "[code=" + code + ", " + "description=" + description + "]";
    }
}
