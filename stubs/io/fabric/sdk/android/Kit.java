// Stand-in for Fabric's Kit: a named component that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {

    public abstract String getIdentifier();

    public abstract String getVersion();

    @Override
    public String toString() {
        return getIdentifier() + " " + getVersion();
    }
}
