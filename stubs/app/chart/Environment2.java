// Stand-in for the engagement (IMIconnect) SDK's environment enum, which is not in the first commit
// and is not served by any package. Only the members ConfigLoader calls.
package app.chart;

public enum Environment2 {
    DEFAULT("default");

    private final String name;

    Environment2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Unknown or missing names fall back to {@link #DEFAULT}. */
    public static Environment2 fromName(String name) {
        for (Environment2 environment : values()) {
            if (environment.name.equalsIgnoreCase(name)) {
                return environment;
            }
        }
        return DEFAULT;
    }
}
