/*
 * Holds a permission name string as a public constant for other code.
 */
package com.brametra.biblecommentary;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.hangg.commentariobiblico.permission.C2D_MESSAGE";
    }
}
