/*
 * Draws an animation scene onto an Android Canvas. prepare creates and initialises an
 * AnimationController, lets the SceneStep fill it, then starts it. draw sets the progress, draws
 * each layer's filter nodes around the canvas centre and trims the scene cache afterwards.
 * isFinished, getProgress and draw all need prepare to have run; release drops the controller.
 */
package unnamed;

import android.graphics.Canvas;

public class CanvasSceneRenderer implements SliderAnimation
{
    private AnimationController sceneContext;
    private final SceneStep effect;
    private final SceneFactory sceneConfig;

    public CanvasSceneRenderer(SceneFactory sceneConfig, SceneStep effect)
    {
        this.sceneConfig = sceneConfig;
        this.effect = effect;
    }

    @Override
    public final boolean isFinished()
    {
        return this.sceneContext.isFinished();
    }

    @Override
    public final float getProgress()
    {
        return this.sceneContext.getProgress();
    }

    @Override
    public final void prepare()
    {
        this.sceneContext = new AnimationController(this.sceneConfig);
        this.sceneContext.init();
        this.effect.apply(this.sceneContext);
        this.sceneContext.start();
    }

    @Override
    public final void release()
    {
        if (this.sceneContext != null) {
            this.sceneContext.release();
            this.sceneContext = null;
        }
    }

    @Override
    public final void draw(Canvas canvas, float progress)
    {
        this.sceneContext.setProgress(progress);
        TransformList layers = this.sceneContext.getLayers();
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // This outer save is paired with the restore at the end, so the centring translate does
        // not outlive the frame.
        canvas.save();
        // Scene coordinates are centered on the canvas
        canvas.translate((width / 2F), (height / 2F));
        int i = 0;
        while (i < layers.items.size()) {
            FilterChain layer = layers.items.get(i).chain;
            // Each layer and each node get their own save and restore, so a transform set by one
            // node does not carry into the next.
            int savedCount1 = canvas.save();
            for (LockableAttribute node : layer.filters) {
                // Nodes that report isUnlocked() as true are skipped.
                if (!node.isUnlocked()) {
                    int savedCount2 = canvas.save();
                    node.draw(canvas);
                    canvas.restoreToCount(savedCount2);
                }
            }
            canvas.restoreToCount(savedCount1);
            i++;
        }
        canvas.restore();
        // The cache is trimmed after every frame has been drawn.
        this.sceneContext.getScene().trim();
    }
}
