/*
 * Supplies a fresh DescriptorImpl on every get call, through one shared holder instance.
 */
package app.providers;

public final class DescriptorProvider implements xk.a_2 {

    @Override
    public Object get() {
        return new DescriptorImpl();
    }

    public static final class DescriptorProviderHolder {
        public static final DescriptorProvider instance = new DescriptorProvider();
    }
}
