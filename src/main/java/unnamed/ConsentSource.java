/*
 * Declares an enabled check and access to a SourceSettings object.
 */
package unnamed;

interface ConsentSource {
  boolean isEnabled();

  SourceSettings getSettings();
}
