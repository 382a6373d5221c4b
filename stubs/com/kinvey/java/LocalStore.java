// Replacement for the Kinvey backend (local store behind com.kinvey.android.Client): users, session and collections as JSON files.
package com.kinvey.java;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.gson.GsonFactory;
import com.kinvey.java.core.KinveyJsonResponseException;
import com.kinvey.java.model.KinveyDeleteResponse;
import com.kinvey.java.query.AbstractQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend, kept in one folder (the app's files folder + "kinvey/"):
 * <ul>
 * <li>{@code user.json}: a JSON array of users, each {"_id", "username", "password", other
 * attributes}; written from the seed when missing;</li>
 * <li>{@code session.json}: {"_id": id of the logged-in user}, absent when nobody is logged in;</li>
 * <li>{@code <Collection>.json}: a JSON array of the collection's documents. A document created by
 * a save holds its creator in {"_acl": {"creator": user id}} and is seen by that user only; a
 * document without a creator is seen by every logged-in user. A document without "_id" is given
 * one when the file is read.</li>
 * </ul>
 * Every call reads and writes the files, under one lock, so clients built on the same folder agree.
 */
public final class LocalStore {

    private static final Object LOCK = new Object();

    private static final GsonFactory JSON = new GsonFactory();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final String USERS_FILE = "user";

    private static final String SESSION_FILE = "session";

    private static final String ID = "_id";

    private static final String ACL = "_acl";

    private static final String CREATOR = "creator";

    private static final String USERNAME = "username";

    private static final String PASSWORD = "password";

    private static final String DISTINCT_BY_USER = "distinctByUser";

    private final File dir;

    private final String seedUsers;

    /**
     * @param dir       the folder of the store, created when needed
     * @param seedUsers the JSON array of users written to user.json when that file is missing
     */
    public LocalStore(File dir, String seedUsers) {
        this.dir = dir;
        this.seedUsers = seedUsers;
    }

    // USERS -------------------------------------------------------------------------------------

    /**
     * @return the logged-in user's attributes without the password, or null when nobody is
     * logged in (no session, or a session naming a user that no longer exists)
     */
    public GenericJson currentUser() throws IOException {
        synchronized (LOCK) {
            GenericJson user = currentUserWithPassword();
            return user == null ? null : withoutPassword(user);
        }
    }

    /**
     * Checks the password and starts the user's session.
     *
     * @return the user's attributes without the password
     */
    public GenericJson login(String username, String password) throws IOException {
        synchronized (LOCK) {
            for (GenericJson user : readUsers()) {
                if (username != null && username.equals(string(user.get(USERNAME)))) {
                    if (password != null && password.equals(string(user.get(PASSWORD)))) {
                        writeSession(string(user.get(ID)));
                        return withoutPassword(user);
                    }
                    break;
                }
            }
            throw new KinveyJsonResponseException(401, "InvalidCredentials",
                    "Invalid credentials. Please retry your request with correct credentials");
        }
    }

    /**
     * Creates a user holding the given attributes, and starts its session.
     *
     * @return the new user's attributes without the password
     */
    public GenericJson createUser(String username, String password, Map<String, Object> attributes)
            throws IOException {
        synchronized (LOCK) {
            if (username == null || username.length() == 0) {
                throw new KinveyJsonResponseException(400, "MissingRequestParameter",
                        "A username is required");
            }
            List<GenericJson> users = readUsers();
            for (GenericJson user : users) {
                if (username.equals(string(user.get(USERNAME)))) {
                    throw new KinveyJsonResponseException(409, "UserAlreadyExists",
                            "This username is already taken. Please retry your request with a different username");
                }
            }
            GenericJson user = new GenericJson();
            if (attributes != null) {
                for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
                    String key = attribute.getKey();
                    if (!ID.equals(key) && !USERNAME.equals(key) && !PASSWORD.equals(key)
                            && !ACL.equals(key) && !"_kmd".equals(key)) {
                        user.put(key, attribute.getValue());
                    }
                }
            }
            String id = newId();
            user.put(ID, id);
            user.put(USERNAME, username);
            user.put(PASSWORD, password);
            users.add(user);
            writeArray(USERS_FILE, users);
            writeSession(id);
            return withoutPassword(user);
        }
    }

    /**
     * Ends the session, if any.
     */
    public void logout() {
        synchronized (LOCK) {
            File session = file(SESSION_FILE);
            if (session.exists() && !session.delete()) {
                session.deleteOnExit();
            }
        }
    }

    /**
     * Succeeds when a user has this username or this "email" attribute (nothing is sent).
     */
    public void resetPassword(String usernameOrEmail) throws IOException {
        synchronized (LOCK) {
            if (usernameOrEmail != null) {
                for (GenericJson user : readUsers()) {
                    if (usernameOrEmail.equals(string(user.get(USERNAME)))
                            || usernameOrEmail.equals(string(user.get("email")))) {
                        return;
                    }
                }
            }
            throw new KinveyJsonResponseException(404, "UserNotFound",
                    "This user does not exist for this app backend");
        }
    }

    // DATA --------------------------------------------------------------------------------------

    /**
     * Inserts the entity (a new "_id" and the logged-in user as creator when it has no "_id", or an
     * "_id" the collection does not hold) or replaces the document with its "_id" (which keeps its
     * creator). The new "_id" is also set on the given entity when it is a GenericJson.
     *
     * @return the stored document, read as the given class
     */
    public <T> T save(String collection, T entity, Class<T> entityClass) throws IOException {
        GenericJson document = JSON.fromString(JSON.toString(entity), GenericJson.class);
        String id;
        synchronized (LOCK) {
            String userId = requireUserId();
            List<GenericJson> documents = readArray(collection);
            id = string(document.get(ID));
            int index = indexOf(documents, id);
            document.remove(ACL);
            if (index < 0) {
                if (id == null || id.length() == 0) {
                    id = newId();
                    document.put(ID, id);
                }
                GenericJson acl = new GenericJson();
                acl.put(CREATOR, userId);
                document.put(ACL, acl);
                documents.add(document);
            } else {
                GenericJson existing = documents.get(index);
                checkVisible(existing, userId);
                if (existing.get(ACL) != null) {
                    document.put(ACL, existing.get(ACL));
                }
                documents.set(index, document);
            }
            writeArray(collection, documents);
        }
        if (entity instanceof GenericJson) {
            ((GenericJson) entity).set(ID, id);
        }
        return JSON.fromString(JSON.toString(document), entityClass);
    }

    /**
     * @return the documents the logged-in user sees that pass the query's filters, sorted and
     * limited as it says, read as the given class
     */
    @SuppressWarnings("unchecked")
    public <T> T[] find(String collection, Query query, Class<T> entityClass) throws IOException {
        List<GenericJson> found = new ArrayList<GenericJson>();
        synchronized (LOCK) {
            String userId = requireUserId();
            for (GenericJson document : readArray(collection)) {
                if (isVisible(document, userId) && matches(document, query)) {
                    found.add(document);
                }
            }
        }
        if (query != null) {
            sort(found, query);
            if (query.limit > 0 && found.size() > query.limit) {
                found = new ArrayList<GenericJson>(found.subList(0, query.limit));
            }
        }
        T[] result = (T[]) Array.newInstance(entityClass, found.size());
        for (int i = 0; i < result.length; i++) {
            result[i] = JSON.fromString(JSON.toString(found.get(i)), entityClass);
        }
        return result;
    }

    /**
     * Removes the document with this "_id".
     */
    public KinveyDeleteResponse delete(String collection, String id) throws IOException {
        synchronized (LOCK) {
            String userId = requireUserId();
            List<GenericJson> documents = readArray(collection);
            int index = indexOf(documents, id);
            if (index < 0) {
                throw new KinveyJsonResponseException(404, "EntityNotFound",
                        "This entity not found in the collection");
            }
            checkVisible(documents.get(index), userId);
            documents.remove(index);
            writeArray(collection, documents);
        }
        KinveyDeleteResponse response = new KinveyDeleteResponse();
        response.put("count", 1);
        return response;
    }

    /**
     * The custom endpoints; only "distinctByUser" ({collectionName, columnName}) exists: the
     * distinct non-null values of that column among the logged-in user's own documents (those it
     * created), as strings, sorted.
     */
    public List<String> callEndpoint(String name, Map<String, Object> input) throws IOException {
        if (!DISTINCT_BY_USER.equals(name)) {
            throw new KinveyJsonResponseException(404, "EndpointDoesNotExist",
                    "The custom endpoint " + name + " does not exist");
        }
        String collection = input == null ? null : string(input.get("collectionName"));
        String column = input == null ? null : string(input.get("columnName"));
        if (collection == null || column == null) {
            throw new KinveyJsonResponseException(400, "BadRequest",
                    "collectionName and columnName are required");
        }
        Set<String> values = new LinkedHashSet<String>();
        synchronized (LOCK) {
            String userId = requireUserId();
            for (GenericJson document : readArray(collection)) {
                if (userId.equals(creatorOf(document))) {
                    Object value = valueAt(document, column);
                    if (value != null) {
                        values.add(value instanceof BigDecimal
                                ? ((BigDecimal) value).stripTrailingZeros().toPlainString()
                                : value.toString());
                    }
                }
            }
        }
        List<String> result = new ArrayList<String>(values);
        Collections.sort(result);
        return result;
    }

    // QUERY EVALUATION --------------------------------------------------------------------------

    private static boolean matches(GenericJson document, Query query) {
        if (query == null) {
            return true;
        }
        for (Map.Entry<String, Object> filter : query.filters.entrySet()) {
            if (!valueMatches(valueAt(document, filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean valueMatches(Object actual, Object expected) {
        if (expected == null) {
            return actual == null;
        }
        if (actual instanceof List) {
            for (Object element : (List<?>) actual) {
                if (valueMatches(element, expected)) {
                    return true;
                }
            }
            return false;
        }
        if (actual instanceof Number && expected instanceof Number) {
            return compareNumbers((Number) actual, (Number) expected) == 0;
        }
        if (expected instanceof Enum) {
            return ((Enum<?>) expected).name().equals(actual);
        }
        return expected.equals(actual);
    }

    private static void sort(List<GenericJson> documents, final Query query) {
        if (query.sortFields.isEmpty()) {
            return;
        }
        // Collections.sort is stable: equal documents keep the file's order.
        Collections.sort(documents, new Comparator<GenericJson>() {
            @Override
            public int compare(GenericJson a, GenericJson b) {
                for (int i = 0; i < query.sortFields.size(); i++) {
                    String field = query.sortFields.get(i);
                    int result = compareValues(valueAt(a, field), valueAt(b, field));
                    if (result != 0) {
                        return query.sortOrders.get(i) == AbstractQuery.SortOrder.DESC ? -result : result;
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Order of the values: missing or null, numbers, strings, objects, arrays, booleans.
     */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA < rankB ? -1 : 1;
        }
        if (a == null) {
            return 0;
        }
        if (a instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return 1;
        }
        if (value instanceof CharSequence) {
            return 2;
        }
        if (value instanceof Map) {
            return 3;
        }
        if (value instanceof List) {
            return 4;
        }
        if (value instanceof Boolean) {
            return 5;
        }
        return 2;
    }

    private static int compareNumbers(Number a, Number b) {
        try {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        } catch (NumberFormatException e) {
            // NaN or infinity
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
    }

    /**
     * The value at a field name, which may be a dotted path into nested objects.
     */
    private static Object valueAt(Map<String, Object> document, String path) {
        Object value = document.get(path);
        if (value != null || path.indexOf('.') < 0) {
            return value;
        }
        Object current = document;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    // ACCESS ------------------------------------------------------------------------------------

    private String requireUserId() throws IOException {
        GenericJson user = currentUserWithPassword();
        if (user == null) {
            throw new KinveyJsonResponseException(401, "InsufficientCredentials",
                    "No user is logged in");
        }
        return string(user.get(ID));
    }

    private static String creatorOf(GenericJson document) {
        Object acl = document.get(ACL);
        return acl instanceof Map ? string(((Map<?, ?>) acl).get(CREATOR)) : null;
    }

    private static boolean isVisible(GenericJson document, String userId) {
        String creator = creatorOf(document);
        return creator == null || creator.equals(userId);
    }

    private static void checkVisible(GenericJson document, String userId) throws IOException {
        if (!isVisible(document, userId)) {
            throw new KinveyJsonResponseException(401, "InsufficientCredentials",
                    "The logged-in user may not change this entity");
        }
    }

    // FILES -------------------------------------------------------------------------------------

    private GenericJson currentUserWithPassword() throws IOException {
        File session = file(SESSION_FILE);
        if (!session.exists()) {
            return null;
        }
        String id = string(readObject(session).get(ID));
        if (id == null) {
            return null;
        }
        List<GenericJson> users = readUsers();
        int index = indexOf(users, id);
        return index < 0 ? null : users.get(index);
    }

    private void writeSession(String userId) throws IOException {
        GenericJson session = new GenericJson();
        session.put(ID, userId);
        write(SESSION_FILE, JSON.toPrettyString(session));
    }

    private List<GenericJson> readUsers() throws IOException {
        if (!file(USERS_FILE).exists()) {
            write(USERS_FILE, seedUsers);
        }
        return readArray(USERS_FILE);
    }

    private List<GenericJson> readArray(String name) throws IOException {
        List<GenericJson> documents = new ArrayList<GenericJson>();
        File file = file(name);
        if (!file.exists() || file.length() == 0) {
            return documents;
        }
        InputStream in = new FileInputStream(file);
        // parseArrayAndClose closes the stream
        JSON.createJsonParser(in, UTF_8).parseArrayAndClose(documents, GenericJson.class);
        boolean idsAdded = false;
        for (GenericJson document : documents) {
            String id = string(document.get(ID));
            if (id == null || id.length() == 0) {
                document.put(ID, newId());
                idsAdded = true;
            }
        }
        if (idsAdded) {
            writeArray(name, documents);
        }
        return documents;
    }

    private static GenericJson readObject(File file) throws IOException {
        if (file.length() == 0) {
            return new GenericJson();
        }
        return JSON.createJsonParser(new FileInputStream(file), UTF_8).parseAndClose(GenericJson.class);
    }

    private void writeArray(String name, List<GenericJson> documents) throws IOException {
        write(name, JSON.toPrettyString(documents));
    }

    /**
     * Writes a temporary file, then renames it over the file.
     */
    private void write(String name, String content) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = file(name);
        File temporary = new File(dir, name + ".json.tmp");
        OutputStream out = new FileOutputStream(temporary);
        try {
            out.write(content.getBytes(UTF_8));
        } finally {
            out.close();
        }
        if (!temporary.renameTo(target)) {
            if (!target.delete() || !temporary.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
        }
    }

    private File file(String name) {
        return new File(dir, name + ".json");
    }

    // HELPERS -----------------------------------------------------------------------------------

    private static int indexOf(List<GenericJson> documents, String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < documents.size(); i++) {
            if (id.equals(string(documents.get(i).get(ID)))) {
                return i;
            }
        }
        return -1;
    }

    private static GenericJson withoutPassword(GenericJson user) {
        GenericJson copy = new GenericJson();
        for (Map.Entry<String, Object> entry : new LinkedHashMap<String, Object>(user).entrySet()) {
            if (!PASSWORD.equals(entry.getKey())) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * 24 hexadecimal digits: the time in seconds, then random digits.
     */
    private static String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000L, RANDOM.nextLong());
    }
}
