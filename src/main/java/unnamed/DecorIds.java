/*
 * Integer keys under which decor frames are stored in the scene cache. Slide layers use 1000 +
 * index and would reach backDecorId only at index 999000.
 */
package unnamed;

/**
 * Ids of decor-related elements.
 */
public final class DecorIds {

    public static final Integer backDecorId = 1000000;
    public static final Integer frontDecorId = 1000001;

    public static final Integer decorPackId = 1100000;

}
