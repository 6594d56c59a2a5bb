package cn.garlavik.ezfilter.core.environment;

import app.filter.core.render.FilterPipeline;
import app.filter.core.render.GlRenderer;
import cn.garlavik.ezfilter.core.environment.PreviewSizer.ScaleType;

/**
 * A GL view that shows a filter pipeline, sized to the aspect ratio of its input.
 */
public interface PreviewHost {

    /**
     * Sets the pipeline's start point.
     */
    void setStartPoint(GlRenderer startPoint);

    /**
     * Sets the shown aspect ratio (width / height) and the size limits (0: the measured size);
     * true when the preview size changed.
     */
    boolean scaleBy(float ratio, int maxWidth, int maxHeight);

    FilterPipeline getRenderPipeline();

    /**
     * See PreviewSizer.ScaleType for how each value fits the preview.
     */
    void setScaleType(ScaleType scaleType);

    void requestRender();

    void requestLayout();
}
