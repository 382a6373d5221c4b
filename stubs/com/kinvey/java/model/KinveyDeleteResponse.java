// Replacement for the Kinvey delete answer (com.kinvey.java.model.KinveyDeleteResponse): JSON {"count": n}.
package com.kinvey.java.model;

import com.google.api.client.json.GenericJson;

/**
 * The answer to a delete: the key "count" holds how many documents were removed.
 */
public class KinveyDeleteResponse extends GenericJson {
}
