// Stand-in for the engagement (IMIconnect) SDK's device-state event enum, missing from the first
// commit. Only the constants the SDK copy uses.
package events;

public enum OperatorEvent {
    NETWORK_OPERATOR_NAME
}
