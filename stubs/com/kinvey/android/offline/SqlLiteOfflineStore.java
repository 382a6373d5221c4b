// Replacement for the Kinvey offline store (com.kinvey.android.offline.SqlLiteOfflineStore): accepted and unused, the data stays local.
package com.kinvey.android.offline;

import android.content.Context;

public class SqlLiteOfflineStore<T> {

    public SqlLiteOfflineStore(Context context) {
    }
}
