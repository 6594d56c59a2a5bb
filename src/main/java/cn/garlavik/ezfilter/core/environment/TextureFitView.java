/*
 * Shows the camera preview on a GL surface rendered by a FilterPipeline on request, with
 * PreviewSizer setting the measured size and scale. Pinch, scroll and tap detectors fed from
 * onTouchEvent drive zoom, exposure and focus callbacks through a gesture-to-action map. The
 * default actions are filled in the constructor, so gestures dispatch as soon as the view gets
 * touches. Size can be changed by scaling, but rotation can only be read.
 */
package cn.garlavik.ezfilter.core.environment;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.filter.core.render.FilterPipeline;
import app.filter.core.render.GlRenderer;
import camera.render.script.layout.GestureAction;
import camera.render.script.layout.GestureType;
import camera.render.script.layout.GridOverlayView;
import camera.render.script.layout.GridType;
import camera.render.script.layout.GestureOverlay;
import camera.render.script.layout.PinchDetector;
import camera.render.script.layout.ScrollDetector;
import camera.render.script.layout.TapDetector;
import cn.garlavik.ezfilter.core.environment.PreviewSizer.ScaleType;
import com.sytato.kojicam.view.InsetAwareLayout;

import java.util.HashMap;

/**
 * 显示相机预览数据的控件
 */
public class TextureFitView extends BaseGLSurfaceView implements PreviewHost {
    /**
     * Created in initRenderer during construction and handed to the surface as its renderer. It
     * then receives the start point and render size.
     */
    private FilterPipeline renderer;
    /**
     * Holds the scale type, rotation and computed preview size. All size getters here read from
     * it.
     */
    private PreviewSizer previewHelper;

    // 回调
    private boolean hasDrawingView;
    /**
     * Drawn on only once hasDrawingView is true. That flag is set by the first setDrawingView call
     * and never cleared.
     */
    private InsetAwareLayout drawingView;

    private AutofocusListener autofocusListener;
    private ZoomListener zoomListener;
    private ExposureCorrectionListener exposureCorrectionListener;

    // 网格线和容器
    GridOverlayView gridView;

    // 手势识别器
    PinchDetector pinchDetector;
    TapDetector tapDetector;
    ScrollDetector scrollDetector;

    // 手势响应方案
    private HashMap<GestureType, GestureAction> gestureActions = new HashMap<>();

    public TextureFitView(Context context) {
        this(context, null);
    }

    /**
     * The grid and detectors are created here but never added to a parent in this class; the
     * detectors get their touches from onTouchEvent.
     */
    public TextureFitView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initRenderer();

        // 初始化辅助线
        gridView = new GridOverlayView(context);
        pinchDetector = new PinchDetector(context);
        tapDetector = new TapDetector(context);
        scrollDetector = new ScrollDetector(context);

        // 设置默认允许的手势: pinch zooms, tap focuses with a marker, vertical scroll corrects exposure.
        gestureActions.put(GestureType.PINCH, GestureAction.ZOOM);
        gestureActions.put(GestureType.TAP, GestureAction.FOCUS_WITH_MARKER);
        gestureActions.put(GestureType.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION);

        // 开始监听
        pinchDetector.setActive(true);
        tapDetector.setActive(true);
        scrollDetector.setActive(true);
    }

    private void initRenderer() {
        // Checks every GL call for errors and logs each call, which slows rendering.
        setDebugFlags(DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS);
        // Requests an OpenGL ES 2.0 context. The platform requires this before setRenderer.
        setEGLContextClientVersion(2);

        previewHelper = new PreviewSizer();

        renderer = new FilterPipeline();
        setRenderer(renderer);

        // Frames are drawn only on request.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void setStartPoint(GlRenderer startPoint) {
        // A null start point is ignored.
        if (startPoint != null) {
            renderer.setStartPoint(startPoint);
        }
    }

    /**
     * 缩放预览并更新渲染尺寸
     */
    @Override
    public boolean scaleBy(float ratio, int maxWidth, int maxHeight) {
        // The pipeline's render size is refreshed from the sizer whether or not the sizer reports
        // a change.
        boolean toChange = previewHelper.scaleBy(ratio, maxWidth, maxHeight);

        if (null != renderer) {
            renderer.setRenderSize(getPreviewWidth(), getPreviewHeight());
        }

        return toChange;
    }

    /**
     * 以 preview 的宽和高重新设置 GL View 的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The sizer fits the preview into the offered size, whatever the spec mode. The view then
        // measures to exactly that preview size.
        previewHelper.calculatePreviewSize(viewWidth, viewHeight);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(previewHelper.getPreviewWidth(), MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(previewHelper.getPreviewHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Rotation is read from the sizer. Nothing in this class changes it.
     */
    public int getRotation90Degrees() {
        return previewHelper.getRotation90Degrees();
    }

    public int getPreviewWidth() {
        return previewHelper.getPreviewWidth();
    }

    public int getPreviewHeight() {
        return previewHelper.getPreviewHeight();
    }

    @Override
    public FilterPipeline getRenderPipeline() {
        return renderer;
    }

    public float getAspectRatio() {
        return previewHelper.getAspectRatio();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        previewHelper.setScaleType(scaleType);
    }

    /* 手势相关区域 */
    // 响应手势
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scroll detector sees the event only if the pinch detector did not claim it, and the
        // tap detector only if neither did. So at most one gesture is dispatched per event.
        if (pinchDetector.onTouchEvent(ev)) {
            Log.e("gesture", "pinch!");
            dispatchGesture(pinchDetector);
        } else if (scrollDetector.onTouchEvent(ev)) {
            Log.e("gesture", "scroll!");
            dispatchGesture(scrollDetector);
        } else if (tapDetector.onTouchEvent(ev)) {
            Log.e("gesture", "tap!");
            dispatchGesture(tapDetector);
        }
        // Every touch is reported as consumed, so this view keeps receiving the rest of the touch
        // sequence.
        return true;
    }

    // 手势分发
    private void dispatchGesture(GestureOverlay detector) {
        GestureType gestureType = detector.getGestureType();
        // A gesture type with no mapped action is dropped without reaching any listener.
        GestureAction gestureAction = gestureActions.get(gestureType);
        if (gestureAction == null) return;

        PointF[] points = detector.getPoints();
        switch (gestureAction) {
            // Both focus actions take the same path. Whether a box is drawn depends only on
            // hasDrawingView.
            case FOCUS:
            case FOCUS_WITH_MARKER:
                // Only the first point is used, so the detector must supply at least one.
                focusAt(gestureType, points[0]);
                break;
            case ZOOM:
                if (zoomListener != null) {
                    // Listeners get the detector itself and query it for the gesture details.
                    // Without a listener the gesture is ignored.
                    zoomListener.onZoom(detector);
                }
                break;
            case EXPOSURE_CORRECTION:
                if (exposureCorrectionListener != null) {
                    exposureCorrectionListener.onExposureCorrection(detector);
                }
                break;
        }
    }

    private void focusAt(GestureType gestureType, PointF point) {
        float x = point.x, y = point.y;

        // The box reaches 80 units each side of the touch. A tap at (100.7, 200.2) gives the
        // rectangle (20, 120, 180, 280), because the int casts drop the fractions. The box is not
        // clipped to the view.
        final float focusAreaSize = 80;
        final int left = (int) (x - focusAreaSize),
                top = (int) (y - focusAreaSize),
                right = (int) (x + focusAreaSize),
                bottom = (int) (y + focusAreaSize);

        // 需要相机实现对焦操作
        if (autofocusListener != null) {
            // The camera side receives the raw point, not the box.
            autofocusListener.onFocus(x, y);
        }

        // 需要 drawingView 绘制对焦框
        if (hasDrawingView) {
            drawingView.applyInsets(true, new Rect(left, top, right, bottom));
        }
    }
    /* 手势相关区域 */

    /* 网格相关区域 */
    public GridType getGrid() {
        return gridView.getGridMode();
    }

    public void setGrid(GridType mode) {
        gridView.setGridMode(mode);
    }

    public int getGridColor() {
        return gridView.getGridColor();
    }

    public void setGridColor(int color) {
        gridView.setGridColor(color);
    }
    /* 网格相关区域 */

    /* 回调 */
    public void setAutofocusListener(AutofocusListener autofocusListener) {
        this.autofocusListener = autofocusListener;
    }

    public void setDrawingView(InsetAwareLayout view) {
        drawingView = view;
        hasDrawingView = true;
    }

    public void setExposureCorrectionListener(ExposureCorrectionListener exposureCorrectionListener) {
        this.exposureCorrectionListener = exposureCorrectionListener;
    }

    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * Receives the first point of a dispatched focus gesture.
     */
    public interface AutofocusListener {
        void onFocus(float x, float y);
    }

    public interface ZoomListener {
        void onZoom(GestureOverlay detector);
    }

    public interface ExposureCorrectionListener {
        void onExposureCorrection(GestureOverlay detector);
    }
    /* 回调 */
}
