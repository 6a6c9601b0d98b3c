package com.priterex.essentialkit.utilities.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type that the engine-side code generator leaves out.
 */
@Target(ElementType.TYPE)
public @interface SkipInCodeGenerator {
}
