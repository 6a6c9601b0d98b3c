/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package com.priterex.essentialkit.utilities.common;

public abstract class CommonBase
{
}
