// Replacement for the Kinvey cache policy (com.kinvey.java.cache.CachePolicy): accepted, the data stays local.
package com.kinvey.java.cache;

public enum CachePolicy {
    CACHEFIRST
}
