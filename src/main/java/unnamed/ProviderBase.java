/*
 * Abstract base for frame providers; it adds no members of its own.
 */
package unnamed;

public abstract class ProviderBase implements FrameProvider {
}
