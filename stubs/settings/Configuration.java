// Stand-in for the engagement (IMIconnect) SDK's configuration holder, missing from the first
// commit. The SDK copy only declares fields and parameters of this type.
package settings;

public class Configuration {
}
