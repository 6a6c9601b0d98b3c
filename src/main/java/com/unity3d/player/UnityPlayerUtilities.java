/*
 * Registers itself with androidoyunclub_2 under 74 and exposes dumpReferenceTables as a
 * synchronized native method, with a Method field and a flag that starts false.
 */
package com.unity3d.player;

import androidoyunclub.androidoyunclub_2;

import java.lang.reflect.Method;

final class UnityPlayerUtilities {

    private Method m_DumpReferenceTables;

    private boolean m_DumpReferenceTablesMethodQueried = false;

    static {
        androidoyunclub_2.register(74, UnityPlayerUtilities.class);
    }

    public UnityPlayerUtilities() {
    }

    public synchronized native boolean dumpReferenceTables();
}
