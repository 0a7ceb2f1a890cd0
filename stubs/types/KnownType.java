// Stand-in for the engagement (IMIconnect) SDK's enum of event types that are kept for a later
// sync when sending fails, missing from the first commit. The SDK's type names are encoded and
// lost, so no type is known here and failed events are not kept.
package types;

public enum KnownType {
}
