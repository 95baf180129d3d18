/*
 * Abstract application base whose onCreate runs the subclass init hook, stores itself in a static
 * field, builds the Dagger component, then runs the subclass post-injection hook. The static
 * accessors hand that instance and its component to code that has no Context.
 */
package com.app.mobile.datasaku.android;

import android.app.Application;

/**
 * Android Bootstrap application
 */
public abstract class BootstrapApplication extends Application {

    private static BootstrapApplication instance;

    private BootstrapComponent component;

    /**
     * Dereferences instance, so calling this before onCreate has assigned it throws
     * NullPointerException.
     */
    public static BootstrapComponent component() {
        return instance.component;
    }

    public static BootstrapApplication getInstance() {
        return instance;
    }

    protected abstract void onAfterInjection();

    protected abstract void init();

    public BootstrapComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Do Init before injection
        init();
        // Assigned only after init() returns, so code inside init() sees getInstance() return null
        // and component() throw.
        instance = this;
        component = DaggerComponentInitializer.init();
        onAfterInjection();
    }

    /**
     * Builds the Dagger component from the Android and Bootstrap modules.
     */
    public static final class DaggerComponentInitializer {
        /**
         * Each call builds a new component with new module instances; onCreate keeps the one it
         * builds.
         */
        public static BootstrapComponent init() {
            return DaggerBootstrapComponent.builder()
                    .androidModule(new AndroidModule())
                    .bootstrapModule(new BootstrapModule())
                    .build();
        }
    }

}
