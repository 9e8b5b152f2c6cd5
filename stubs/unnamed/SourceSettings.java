// Stand-in for the consent library's settings type that ConsentSource returns; nothing in the app
// reads it.
package unnamed;

public interface SourceSettings {
}
