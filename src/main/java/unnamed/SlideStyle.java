/*
 * Stores slide duration and border choice in packed settings, each under a type key that must be 0
 * and a value key; readers fall back to defaults otherwise.
 */
package unnamed;

public final class SlideStyle
{
    public static void setDuration(PackedSettingsEditor settingsEditor, float seconds)
    {
        if (seconds > 0.0F)
        {
            settingsEditor.putInt("ss.duration_type", 0);
            // Seconds become whole milliseconds, truncated: 2.5 gives 2500 and 0.0004 gives 0,
            // which getDuration then ignores.
            settingsEditor.putInt("ss.duration_value", (int)(1000.0F * seconds));
        }
        else
        {
            throw new ProjectFailedException();
        }
    }

    public static float getDuration(PackedSettingsReader settings)
    {
        if ((!settings.has("ss.duration_type")) || (!settings.has("ss.duration_value")) || (settings.getIntOrDefault("ss.duration_type") != 0) || (settings.getIntOrDefault("ss.duration_value") <= 0)) {
            return 2.0F;
        }
        // Example: 2500 reads back as 2.5 seconds; any failed check above gives 2.0.
        return settings.getInt("ss.duration_value") / 1000.0F;
    }

    public static void setBorder(PackedSettingsEditor settingsEditor, int index)
    {
        settingsEditor.putInt("ss.border_type", 0);
        settingsEditor.putInt("ss.border_weight", index);
    }

    public static int getBorder(PackedSettingsReader settings)
    {
        if ((settings.has("ss.border_type")) && (settings.has("ss.border_weight")) && (settings.getIntOrDefault("ss.border_type") == 0))
        {
            int index = settings.getInt("ss.border_weight");
            // Only indexes 0 to 3, the entries of BorderSizes, are returned; a stored 5 reads as
            // 0.
            if ((index >= 0) && (index <= 3)) {
                return index;
            }
        }
        return 0;
    }
}
