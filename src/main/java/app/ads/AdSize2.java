package app.ads;

/** The four native ad layouts AdManager can fill. */
public enum AdSize2 {
    /**
     * Each constant names one native ad layout that AdManager can fill.
     */
    LARGE_NATIVE,
    SMALL_NATIVE,
    LARGE_NATIVE_BANNER,
    SMALL_NATIVE_BANNER
}
