package app.transport;

/**
 * A callback interface to receive async responses from server requests performed by the {@link RequestSender}.
 */
public interface ResponseCallback {
    /**
     * This method is called once the server's response in received, assuming the status code is 200 or 201.
     *
     * @param response the dictionary of the response.
     */
    void onSuccess(String response);

    /**
     * This method is called once the server's error response in received (such as 400, 500 etc.).
     *
     * @param errorCode       The HTTP response code of the error.
     * @param serverErrorMsg  The server's error message.
     */
    void onError(int errorCode, String serverErrorMsg);
    /**
     * This method is called when another exception occurs.
     *
     * @param e the exception that occurred.
     */
    void onFailure(Throwable e);
}
