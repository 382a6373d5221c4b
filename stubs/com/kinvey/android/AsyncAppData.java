// Replacement for the Kinvey Android collection access (com.kinvey.android.AsyncAppData): get, save and delete on a collection of the local store.
package com.kinvey.android;

import com.kinvey.android.callback.KinveyDeleteCallback;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.android.offline.SqlLiteOfflineStore;
import com.kinvey.java.LocalStore;
import com.kinvey.java.Query;
import com.kinvey.java.cache.CachePolicy;
import com.kinvey.java.cache.InMemoryLRUCache;
import com.kinvey.java.core.KinveyClientCallback;
import com.kinvey.java.offline.OfflinePolicy;

import java.io.IOException;

/**
 * One collection, whose documents are read as the given class (a GenericJson subclass). Each call
 * needs a logged-in user, else it fails. The work is done during the call; the callback comes
 * afterwards on the main thread.
 */
public class AsyncAppData<T> {

    private final LocalStore store;

    private final String collectionName;

    private final Class<T> entityClass;

    AsyncAppData(LocalStore store, String collectionName, Class<T> entityClass) {
        this.store = store;
        this.collectionName = collectionName;
        this.entityClass = entityClass;
    }

    /**
     * The documents the user sees (its own, and those without a creator) that pass the query.
     */
    public void get(Query query, KinveyListCallback<T> callback) {
        try {
            Callbacks.success(callback, store.find(collectionName, query, entityClass));
        } catch (IOException | RuntimeException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Inserts the entity (a new "_id", set on the entity too, and the user as creator) or replaces
     * the document with its "_id"; the callback gets the stored document.
     */
    public void save(T entity, KinveyClientCallback<T> callback) {
        try {
            Callbacks.success(callback, store.save(collectionName, entity, entityClass));
        } catch (IOException | RuntimeException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Removes the document with this "_id".
     */
    public void delete(String entityId, KinveyDeleteCallback callback) {
        try {
            Callbacks.success(callback, store.delete(collectionName, entityId));
        } catch (IOException | RuntimeException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Accepted and ignored: the data stays local.
     */
    public void setCache(InMemoryLRUCache<T> cache, CachePolicy policy) {
    }

    /**
     * Accepted and ignored: the data stays local.
     */
    public void setOffline(OfflinePolicy policy, SqlLiteOfflineStore<T> offlineStore) {
    }
}
