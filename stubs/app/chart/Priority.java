// Stand-in for the engagement (IMIconnect) SDK's event priority enum, missing from the first commit.
// Only the value the SDK copy names; the encoded names of the others are not recovered.
package app.chart;

public enum Priority {
    DEFAULT;

    // Counters the SDK copy's obfuscated control flow updates.
    public static int state;
    public static int stateCounter = 1;

    public String getName() {
        return name();
    }
}
