// Stand-in for the engagement (IMIconnect) SDK's message status enum, which is not in the first commit
// and is not served by any package. Only the members the app uses.
package app.chart;

public enum MessageStatus {
    DELIVERED,
    READ
}
