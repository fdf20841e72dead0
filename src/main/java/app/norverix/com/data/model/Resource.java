/*
 * Pairs a payload with an error message; either may be null.
 */
package app.norverix.com.data.model;

public class Resource<T> {
    public final T data;
    public final String message;

    public Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }
}
