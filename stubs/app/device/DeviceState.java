/*
 * Stand-in for the PingOne SDK's device state (not in the tree, and the SDK can't be had): the two
 * states the app and the SDK copy name.
 */
package app.device;

public enum DeviceState {
    DEFAULT,
    PENDING
}
