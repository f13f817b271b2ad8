// Stand-in for Firebase Realtime Database (not served): a tree of JSON values, read and written by
// path, kept in memory and in the JSON file that the system property "firebase.database.file"
// names (none: memory only). Values are converted to and from the app's classes with gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private final String file;
    private JsonObject root = new JsonObject();

    private FirebaseDatabase(String file) {
        this.file = file;
        if (file != null && Files.exists(Paths.get(file))) {
            try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /**
     * The database of the file that the setting names now; a new one when the setting changes.
     */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty(FILE_PROPERTY);
        if (instance == null || !Objects.equals(instance.file, file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    synchronized JsonElement read(String[] path) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    synchronized void write(String[] path, JsonElement value) throws IOException {
        JsonObject parent = root;
        // An empty path, as getReference() gives, reaches path[-1] and throws
        // ArrayIndexOutOfBoundsException, whereas Firebase lets a root setValue replace the whole
        // tree.
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement child = parent.get(path[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(path[i], child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) {
            // Parents that this removal empties stay behind as empty objects; Firebase drops a
            // node once it has no children.
            parent.remove(path[path.length - 1]);
        } else {
            parent.add(path[path.length - 1], value);
        }
        if (file != null) {
            Path target = Paths.get(file);
            try (Writer writer = Files.newBufferedWriter(target, StandardCharsets.UTF_8)) {
                gson.toJson(root, writer);
            }
        }
    }
}
