// Stand-in for the range downloader's state enum (the SDK's embedded downloader), missing from the
// first commit: the states its download tasks move through. The code of a state is its position.
package state;

public enum DownloadState {
    PREPARING, STARTED, CONNECTING, CONNECTED, RUNNING, DOWNLOADING, DOWNLOADED, COMPLETED, FINISHED,
    STOPPED, CANCELLED, FAILED;

    public int getCode() {
        return ordinal();
    }
}
