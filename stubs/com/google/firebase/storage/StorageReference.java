// Stand-in for Firebase Storage (not served): the root of the storage bucket.
package com.google.firebase.storage;

public class StorageReference {
}
