// Stand-in for the engagement (IMIconnect) SDK's message type enum, missing from the first commit.
// Only the constants and members the SDK copy uses.
package model;

public enum ContractType {
    PUSH("push"),
    CHAT("chat");

    private final String value;

    ContractType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
