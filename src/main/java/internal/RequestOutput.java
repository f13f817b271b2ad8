/*
 * A type with no methods that is returned by RequestSource.createRequest.
 */
package internal;

public interface RequestOutput {
}
