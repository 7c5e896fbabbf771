package com.syveno.android.core.utils.executor;

/**
 * A Runnable with a name, used to tell queued tasks apart in logs.
 */
public abstract class IXRunnable implements Runnable {
    private final String name;

    public IXRunnable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
