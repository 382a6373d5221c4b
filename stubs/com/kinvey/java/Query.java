// Replacement for the Kinvey query (com.kinvey.java.Query): equality filters, sorts and a limit, applied by the local store.
package com.kinvey.java;

import com.kinvey.java.query.AbstractQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query on a collection: every equals filter must hold; the sorts apply in the order they are
 * added; a limit of 0 or less means no limit.
 */
public class Query extends AbstractQuery {

    /** Field name to the value it must equal; a later equals on the same field replaces the earlier one. */
    final Map<String, Object> filters = new LinkedHashMap<String, Object>();

    final List<String> sortFields = new ArrayList<String>();

    final List<SortOrder> sortOrders = new ArrayList<SortOrder>();

    int limit;

    public Query equals(String key, Object value) {
        filters.put(key, value);
        return this;
    }

    public Query addSort(String field, SortOrder order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public Query setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
