package events;

/**
 * The telephony values the carrier monitor watches and reports (CarrierMonitor, SessionState).
 */
public enum OperatorEvent {
    NETWORK_OPERATOR_NAME
}
