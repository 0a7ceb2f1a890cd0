// Stand-in for the engagement (IMIconnect) SDK's policy state observer, missing from the first commit.
package app.guard;

public interface StateListener {
    void onChange(Guard newState, Guard oldState);

    void onStart();
}
