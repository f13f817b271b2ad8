/*
 * Holds one shared TableDefaults in a public, static, non-final field, which is null until
 * assigned.
 */
package util.buffer;

/**
 * The storage that BufferTables of other kinds share.
 */
public class TableDefaults {
    public static TableDefaults instance;
}
