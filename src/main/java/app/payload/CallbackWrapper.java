package app.payload;

public final class CallbackWrapper<T> implements com.c.a.b_2.a_2<T>, com.c.a.b_2.b_3 {
    public PayloadCallback<T> handler;

    public CallbackWrapper(PayloadCallback<T> handler) {
        this.handler = handler;
    }
}
