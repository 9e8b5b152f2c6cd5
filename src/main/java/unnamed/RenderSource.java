/*
 * Source that reports a size and renders to a DrawCommand of bitmap, matrix and paint.
 */
package unnamed;

public interface RenderSource {
    Dimensions getSize();

    DrawCommand render();
}
