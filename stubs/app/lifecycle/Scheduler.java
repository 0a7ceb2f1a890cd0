// Stand-in for the engagement (IMIconnect) SDK's cleanup-task scheduler, missing from the first
// commit. The SDK copy only declares fields and parameters of this type.
package app.lifecycle;

public interface Scheduler {
}
