/*
 * Takes a RequestHandler, creates a RequestOutput for a width and height, and can be released.
 */
package internal;

public interface RequestSource {
    void setRequestHandler(RequestHandler handler);

    RequestOutput createRequest(int width, int height);

    void release();
}
