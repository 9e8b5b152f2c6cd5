package unnamed;

/**
 * One compose request: output name and folder, the project, the preset id, the encoder id,
 * option flags (0x40 = no watermark) and the output geometry.
 */
public final class ClipInfo {
    public final String clipName;
    public final String clipPath;
    public final ProjectDaoHolder project;
    public final String profile;
    /**
     * Test the bits with a mask: 0x40 means no watermark. EffectParams uses 8 for the same option.
     */
    public final int flags;
    public final int options;
    public final Outcome effects;

    /**
     * Stores every value as given; no field is checked.
     */
    public ClipInfo(String clipName, String clipPath, ProjectDaoHolder project, String profile, int flags,
            int options, Outcome effects) {
        this.clipName = clipName;
        this.clipPath = clipPath;
        this.project = project;
        this.profile = profile;
        this.flags = flags;
        this.options = options;
        this.effects = effects;
    }
}
