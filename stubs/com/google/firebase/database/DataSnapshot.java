// Stand-in for Firebase Realtime Database (not served): the value at a path, converted on read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        // Gson maps fields directly; Firebase maps through getters, setters and public fields.
        return value == null ? null : gson.fromJson(value, type);
    }

    public <T> T getValue(GenericTypeIndicator<T> type) {
        return value == null ? null : gson.fromJson(value, type.type);
    }
}
