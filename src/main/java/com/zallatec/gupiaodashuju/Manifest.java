/*
 * Holds permission name strings as constants, so other code can refer to them without repeating
 * the literals.
 */
package com.zallatec.gupiaodashuju;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.zallatec.gupiaodashuju.permission.JPUSH_MESSAGE";
    }
}
