// Stand-in for the app's server (not the real one): a failure that becomes {"code":400,"msg":...}.
package stubserver;

/** Thrown by a handler to answer HTTP 200 with {"code":400,"msg":message}. */
public final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
