/*
 * Labeled texture backed by a LayerStack whose downward walk lets an empty slot fall back to a
 * lower one. getLayer and getSecondaryLayer delegate to the stack, and hasLayer and
 * hasSecondaryLayer only test whether that lookup finds a provider. The two create methods always
 * ask for slot 1 and call createFrame on the provider found, or return null if there is none.
 * getStyle returns LabeledItem.defaultStyle for every item made through the public constructor.
 */
package unnamed;

import android.content.Context;

public final class TextureItem extends LabeledItem {
    protected final LayerStack layers;
    protected final ScaleFactors style;

    public TextureItem(String id, String name, LayerStack layerStack) {
        this(id, name, layerStack, defaultStyle);
    }

    private TextureItem(String id, String name, LayerStack layerStack, ScaleFactors style) {
        super(id, name);
        this.layers = layerStack;
        this.style = style;
    }

    public final boolean hasLayer(int layerIndex) {
        return getLayer(layerIndex) != null;
    }

    public final FrameProvider getLayer(int layerIndex) {
        return this.layers.getPrimary(layerIndex);
    }

    public final Frame createPrimaryRenderer(Context context, Dimensions size, Outcome onContextRestoreLoss) {
        // Slot 1 is fixed here; if its primary were null, the walk would use slot 0's primary
        // instead.
        FrameProvider primaryLayer = this.getLayer(1);

        if(primaryLayer == null) {
            return null;
        }
        else {
            return primaryLayer.createFrame(context, size, onContextRestoreLoss);
        }
    }

    public final boolean hasSecondaryLayer(int layerIndex) {
        return this.getSecondaryLayer(layerIndex) != null;
    }

    public final FrameProvider getSecondaryLayer(int layerIndex){
        return this.layers.getSecondary(layerIndex);
    }

    public final Frame createSecondaryRenderer(Context context, Dimensions size, Outcome onContextRestoreLoss){
        // Also fixed to slot 1, falling back to slot 0's secondary; items built by
        // addSimpleTexture have none in either slot, so this returns null for them.
        FrameProvider secondaryLayer = this.getSecondaryLayer(1);

        if(secondaryLayer == null) {
            return null;
        }
        else {
            return secondaryLayer.createFrame(context, size, onContextRestoreLoss);
        }
    }

    public final ScaleFactors getStyle(){
        return this.style;
    }
}
