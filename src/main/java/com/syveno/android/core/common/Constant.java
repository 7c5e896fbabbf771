package com.syveno.android.core.common;

/**
 * Shared constants.
 */
public class Constant {
    /**
     * The result code of a successful trade server reply.
     */
    public static final int RESULT_OK = 0;

    private Constant() {
    }
}
