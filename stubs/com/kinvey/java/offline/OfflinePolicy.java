// Replacement for the Kinvey offline policy (com.kinvey.java.offline.OfflinePolicy): accepted, the data stays local.
package com.kinvey.java.offline;

public enum OfflinePolicy {
    LOCAL_FIRST
}
