/*
 * Stand-in for Fabric (io.fabric.sdk.android), written for this project: the real SDK is not
 * served by any Maven registry.
 */
package io.fabric.sdk.android;

/**
 * A component that {@link Fabric#with} starts.
 */
public abstract class Kit {
}
