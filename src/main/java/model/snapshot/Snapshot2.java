/*
 * Read-only view of a snapshot, giving its view state and metadata.
 */
package model.snapshot;

import views.ViewState;

public interface Snapshot2 {
    ViewState getState();

    SnapshotMetadata getMetadata();
}
