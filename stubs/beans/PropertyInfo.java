// Stand-in for the bean-property holder AppUtils.getBeanProperties fills (a library copy's class,
// missing from the first commit): a property's name, its setter and its type.
package beans;

import java.lang.reflect.Method;

public final class PropertyInfo {
    public final String name;
    public Method setter;
    public Class<?> type;

    public PropertyInfo(String name) {
        this.name = name;
    }
}
