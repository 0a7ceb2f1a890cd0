// Stand-in for the stack-frame record AppUtils.countCommonFrames compares (a logging library
// copy's class, missing from the first commit): one frame of a recorded stack trace.
package stacktrace;

public final class StackFrameRecord {
    public final StackTraceElement element;

    public StackFrameRecord(StackTraceElement element) {
        this.element = element;
    }
}
