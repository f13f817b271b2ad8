/*
 * A type with no methods that is passed to RequestSource.setRequestHandler.
 */
package internal;

public interface RequestHandler {
}
