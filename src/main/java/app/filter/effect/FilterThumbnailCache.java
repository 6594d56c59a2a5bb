/*
 * Builds thumbnails by applying each EffectType's LUT to one source bitmap on a worker thread, and
 * caches the results by effect id. prepare installs a new source, resets the cache and requests
 * thumbnails for the effects. loadThumbnail answers from the cache or queues the work. The pool
 * has a single thread, so queued tasks run in the order they were submitted.
 */
package app.filter.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytato.kojicam.util.PhotoEffects;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterThumbnailCache {

    public ExecutorService executor = Executors.newFixedThreadPool(1);
    public ConcurrentHashMap<Integer, Bitmap> cache;
    public Bitmap sourceBitmap = null;

    public FilterThumbnailCache() {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Returns early when the new bitmap has the same pixels as the current one. Otherwise the old
     * bitmap is recycled on the worker, after the thumbnails already queued from it, and the cache
     * is cleared.
     */
    public void prepare(Context context, Bitmap source, boolean copy) {
        if(sourceBitmap != null && source != null && sourceBitmap.sameAs(source)) return;

        if(sourceBitmap != null) {
            Bitmap oldSource = sourceBitmap;
            executor.submit(() -> {
                if(!oldSource.isRecycled()) {
                    oldSource.recycle();
                }
            });
            sourceBitmap = null;
        }
        sourceBitmap = source;
        cache = new ConcurrentHashMap<>();
        for(EffectType effectType : EffectType.values()) {
            // With copy set, only effects that have no copy bitmap yet are requested. Without
            // copy, every effect's source bitmap is reloaded.
            if(copy && effectType.getCopyBitmap() == null) {
                loadThumbnail(context, effectType, effectType::setCopyBitmap);
            } else if(!copy) {
                loadThumbnail(context, effectType, effectType::setSourceBitmap);
            }
        }
    }

    public void loadThumbnail(Context context, EffectType effectType, BitmapCallback callback) {
        // Effect id 0 receives the source bitmap itself, with no LUT applied and nothing cached.
        if(effectType.getEffectId() == 0) {
            callback.onBitmap(sourceBitmap);
            return;
        }
        if(cache.get(effectType.getEffectId()) != null) {
            callback.onBitmap(cache.get(effectType.getEffectId()));
            return;
        }
        // Read into a local so the task uses the source current at this call, even if prepare
        // replaces the field before the task runs.
        Bitmap source = sourceBitmap;
        executor.submit(() -> {
            Bitmap bitmap = PhotoEffects.applyLut(context, source, effectType, 1f);
            cache.put(effectType.getEffectId(), bitmap);
            if(callback != null) {
                // Runs on the worker thread, not on the thread that called loadThumbnail.
                callback.onBitmap(bitmap);
            }
        });
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
