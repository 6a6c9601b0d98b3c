/*
 * Abstract layer over AbstractSequence that adds no members of its own.
 */
package sequence;

import core.AbstractSequence;

public abstract class SequenceBase extends AbstractSequence {
}
