package com.garlera.android.kartingtools.util;

import android.content.Context;

import com.kinvey.android.AsyncAppData;
import com.kinvey.android.offline.SqlLiteOfflineStore;
import com.kinvey.java.cache.CachePolicy;
import com.kinvey.java.cache.InMemoryLRUCache;
import com.kinvey.java.offline.OfflinePolicy;

/**
 * DAO Builder for AsyncAppData.
 * 
 * It allow to :<br/>
 * <ul>
 * <li>Toggle offline</li>
 * </ul>
 */
public class KinveyDaoBuilder<T> {

	/**
	 * The client comes from the shared KinveyUtil singleton, and getting it may also start a guest
	 * login in the background.
	 */
	private AsyncAppData<T> buildDao(Class<T> myClass, String collectionName, Context context, boolean offlineActivated) {
		AsyncAppData<T> result = KinveyUtil.get(context).getKinveyClient().appData(collectionName, myClass); 
		
		// Toggle offline
		if (offlineActivated) {
        	// When offline mode is on, reads try the in-memory cache, then the local SQLite store.
        	// When it is off, only the plain network DAO is returned.
        	result.setCache(new InMemoryLRUCache<T>(), CachePolicy.CACHEFIRST);
        	
        	// The offline store:
        	result.setOffline(OfflinePolicy.LOCAL_FIRST, new SqlLiteOfflineStore<T>(context.getApplicationContext()));		
		}

		return result;
	}
	
	public AsyncAppData<T> buildDaoWithOffline(Class<T> myClass, String collectionName, Context context) {
		return buildDao(myClass, collectionName, context, true);
	}
	
	public AsyncAppData<T> buildDaoWithoutOffline(Class<T> myClass, String collectionName, Context context) {
		return buildDao(myClass, collectionName, context, false);
	}
}
