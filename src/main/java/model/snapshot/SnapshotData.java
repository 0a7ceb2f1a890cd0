/*
 * Snapshot that holds a timestamp, header, view state and metadata in final fields. Only the state
 * and metadata are reached through the Snapshot2 interface; the timestamp and header are read from
 * the public fields.
 */
package model.snapshot;

import views.ViewState;

public class SnapshotData implements Snapshot2 {
    public final long timestamp;
    public final SnapshotHeader header;
    public final ViewState state;
    public final SnapshotMetadata metadata;

    public SnapshotData(long timestamp, SnapshotHeader header, ViewState state, SnapshotMetadata metadata, int stateVersion, int dataDecodeVersion) {
        this.timestamp = timestamp;
        this.header = header;
        this.state = state;
        this.metadata = metadata;
    }

    @Override
    public ViewState getState() {
        return state;
    }

    @Override
    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
