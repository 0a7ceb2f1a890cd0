// Stand-in for the engagement (IMIconnect) SDK's profile field enum, missing from the first commit.
// Only the constants the app uses.
package app.profile;

public enum ProfileDataType {
    CUSTOMER_ID
}
