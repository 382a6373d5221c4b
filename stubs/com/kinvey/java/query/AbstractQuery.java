// Replacement for the Kinvey query base (com.kinvey.java.query.AbstractQuery): holds the sort orders.
package com.kinvey.java.query;

/**
 * Base of the queries; it names the sort orders.
 */
public abstract class AbstractQuery {

    public enum SortOrder {
        ASC,
        DESC
    }
}
