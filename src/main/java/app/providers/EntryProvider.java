/*
 * Returns a new EntryImpl from each get call, using one shared holder instance.
 */
package app.providers;

public final class EntryProvider implements xk.a_2 {

    @Override
    public Object get() {
        return new EntryImpl();
    }

    public static final class EntryProviderHolder {
        public static final EntryProvider instance = new EntryProvider();
    }
}
