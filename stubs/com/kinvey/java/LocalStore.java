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
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The backend, kept in one folder (the app's files folder + "kinvey/"):
 * <ul>
 * <li>{@code user.json}: a JSON array of users, each {"_id", "username", "password", other
 * attributes}; written from the seed when missing;</li>
 * <li>{@code session.json}: {"_id": id of the logged-in user}, absent when nobody is logged in;</li>
 * <li>{@code <Collection>.json}: a JSON array of the collection's documents. A document created by
 * a save holds its creator in {"_acl": {"creator": user id}} and is seen by that user only; a
 * document without a creator is seen by every logged-in user.</li>
 * </ul>
 * Every call reads and writes the files, so clients built on the same folder agree.
 */
public final class LocalStore {

    private static final GsonFactory JSON = new GsonFactory();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final String USERS_FILE = "user";

    private static final String SESSION_FILE = "session";

    private static final String ID = "_id";

    private static final String ACL = "_acl";

    private static final String CREATOR = "creator";

    private static final String USERNAME = "username";

    private static final String PASSWORD = "password";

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
     * @return the logged-in user's name, or null when nobody is logged in
     */
    public String currentUsername() throws IOException {
        String id = sessionUserId();
        if (id == null) {
            return null;
        }
        List<GenericJson> users = readUsers();
        return (String) users.get(indexOf(users, id)).get(USERNAME);
    }

    /**
     * Checks the password and starts the user's session.
     *
     * @return the user's attributes without the password
     */
    public GenericJson login(String username, String password) throws IOException {
        GenericJson user = userNamed(readUsers(), username);
        if (user != null && password.equals(user.get(PASSWORD))) {
            writeSession((String) user.get(ID));
            user.remove(PASSWORD);
            return user;
        }
        throw new KinveyJsonResponseException(401, "InvalidCredentials",
                "Invalid credentials. Please retry your request with correct credentials");
    }

    /**
     * Creates a user holding the given attributes, and starts its session.
     */
    public void createUser(String username, String password, Map<String, Object> attributes)
            throws IOException {
        List<GenericJson> users = readUsers();
        if (userNamed(users, username) != null) {
            throw new KinveyJsonResponseException(409, "UserAlreadyExists",
                    "This username is already taken. Please retry your request with a different username");
        }
        GenericJson user = new GenericJson();
        user.putAll(attributes);
        String id = newId();
        user.put(ID, id);
        user.put(USERNAME, username);
        user.put(PASSWORD, password);
        users.add(user);
        writeArray(USERS_FILE, users);
        writeSession(id);
    }

    /**
     * Ends the session, if any.
     */
    public void logout() {
        file(SESSION_FILE).delete();
    }

    /**
     * Succeeds when a user has this username (nothing is sent).
     */
    public void resetPassword(String username) throws IOException {
        if (userNamed(readUsers(), username) == null) {
            throw new KinveyJsonResponseException(404, "UserNotFound",
                    "This user does not exist for this app backend");
        }
    }

    // DATA --------------------------------------------------------------------------------------

    /**
     * Inserts the entity (a new "_id" and the logged-in user as creator when it has no "_id", or an
     * "_id" the collection does not hold) or replaces the document with its "_id" (which keeps its
     * creator). The new "_id" is also set on the given entity.
     *
     * @return the stored document, read as the given class
     */
    public <T> T save(String collection, T entity, Class<T> entityClass) throws IOException {
        GenericJson document = JSON.fromString(JSON.toString(entity), GenericJson.class);
        String userId = requireUserId();
        List<GenericJson> documents = readArray(collection);
        String id = (String) document.get(ID);
        int index = indexOf(documents, id);
        if (index < 0) {
            if (id == null) {
                id = newId();
                document.put(ID, id);
            }
            GenericJson acl = new GenericJson();
            acl.put(CREATOR, userId);
            document.put(ACL, acl);
            documents.add(document);
        } else {
            document.put(ACL, documents.get(index).get(ACL));
            documents.set(index, document);
        }
        writeArray(collection, documents);
        ((GenericJson) entity).set(ID, id);
        return JSON.fromString(JSON.toString(document), entityClass);
    }

    /**
     * @return the documents the logged-in user sees that pass the query's filters, sorted and
     * limited as it says, read as the given class
     */
    @SuppressWarnings("unchecked")
    public <T> T[] find(String collection, final Query query, Class<T> entityClass) throws IOException {
        String userId = requireUserId();
        List<GenericJson> found = new ArrayList<GenericJson>();
        for (GenericJson document : readArray(collection)) {
            if (isVisible(document, userId) && matches(document, query)) {
                found.add(document);
            }
        }
        // Collections.sort is stable: equal documents keep the file's order.
        Collections.sort(found, new Comparator<GenericJson>() {
            @Override
            public int compare(GenericJson a, GenericJson b) {
                for (int i = 0; i < query.sortFields.size(); i++) {
                    String field = query.sortFields.get(i);
                    int result = compareValues(a.get(field), b.get(field));
                    if (result != 0) {
                        return query.sortOrders.get(i) == AbstractQuery.SortOrder.DESC ? -result : result;
                    }
                }
                return 0;
            }
        });
        if (query.limit > 0 && found.size() > query.limit) {
            found = found.subList(0, query.limit);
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
        requireUserId();
        List<GenericJson> documents = readArray(collection);
        documents.remove(indexOf(documents, id));
        writeArray(collection, documents);
        KinveyDeleteResponse response = new KinveyDeleteResponse();
        response.put("count", 1);
        return response;
    }

    /**
     * The custom endpoint "distinctByUser": the distinct non-null values of that column among the
     * logged-in user's own documents (those it created), sorted.
     */
    public List<String> distinctByUser(String collection, String column) throws IOException {
        String userId = requireUserId();
        Set<String> values = new TreeSet<String>();
        for (GenericJson document : readArray(collection)) {
            if (userId.equals(creatorOf(document)) && document.get(column) != null) {
                values.add((String) document.get(column));
            }
        }
        return new ArrayList<String>(values);
    }

    // QUERY EVALUATION --------------------------------------------------------------------------

    private static boolean matches(GenericJson document, Query query) {
        for (Map.Entry<String, Object> filter : query.filters.entrySet()) {
            if (compareValues(document.get(filter.getKey()), filter.getValue()) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order of the values: missing or null first, numbers by value, anything else by its text.
     */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    // ACCESS ------------------------------------------------------------------------------------

    private String requireUserId() throws IOException {
        String id = sessionUserId();
        if (id == null) {
            throw new KinveyJsonResponseException(401, "InsufficientCredentials",
                    "No user is logged in");
        }
        return id;
    }

    private static Object creatorOf(GenericJson document) {
        Object acl = document.get(ACL);
        return acl == null ? null : ((Map<?, ?>) acl).get(CREATOR);
    }

    private static boolean isVisible(GenericJson document, String userId) {
        Object creator = creatorOf(document);
        return creator == null || creator.equals(userId);
    }

    // FILES -------------------------------------------------------------------------------------

    private String sessionUserId() throws IOException {
        File session = file(SESSION_FILE);
        if (!session.exists()) {
            return null;
        }
        return (String) JSON.createJsonParser(new FileInputStream(session), UTF_8)
                .parseAndClose(GenericJson.class).get(ID);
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
        if (file.exists()) {
            // parseArrayAndClose closes the stream
            JSON.createJsonParser(new FileInputStream(file), UTF_8).parseArrayAndClose(documents, GenericJson.class);
        }
        return documents;
    }

    private void writeArray(String name, List<GenericJson> documents) throws IOException {
        write(name, JSON.toPrettyString(documents));
    }

    private void write(String name, String content) throws IOException {
        dir.mkdirs();
        OutputStream out = new FileOutputStream(file(name));
        try {
            out.write(content.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }

    private File file(String name) {
        return new File(dir, name + ".json");
    }

    // HELPERS -----------------------------------------------------------------------------------

    private static GenericJson userNamed(List<GenericJson> users, String username) {
        for (GenericJson user : users) {
            if (username.equals(user.get(USERNAME))) {
                return user;
            }
        }
        return null;
    }

    private static int indexOf(List<GenericJson> documents, String id) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).get(ID).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }
}
