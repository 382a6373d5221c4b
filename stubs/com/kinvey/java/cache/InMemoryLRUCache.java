// Replacement for the Kinvey in-memory cache (com.kinvey.java.cache.InMemoryLRUCache): accepted and unused, the data stays local.
package com.kinvey.java.cache;

public class InMemoryLRUCache<T> {
}
