package app.camera.core.geometry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Sizes grouped by aspect ratio, each group sorted by area; ratios keep the order they were
 * first added in.
 */
public class SizeList {
    private final Map<AspectRatio, SortedSet<PreviewSize>> sizes = new LinkedHashMap<>();

    public void add(PreviewSize size) {
        // The ratio is reduced, so 1920x1080 and 1280x720 share the 16:9 group.
        AspectRatio ratio = AspectRatio.of(size.getWidth(), size.getHeight());
        SortedSet<PreviewSize> group = sizes.get(ratio);
        if (group == null) {
            // A TreeSet uses compareTo, so a size with the same area as one already in the group
            // is not added.
            group = new TreeSet<>();
            sizes.put(ratio, group);
        }
        group.add(size);
    }

    public void clear() {
        sizes.clear();
    }

    public Set<AspectRatio> getAspectRatios() {
        // This is the live key view, so later adds and clears show through it.
        return sizes.keySet();
    }

    /**
     * The sizes of that ratio, or null when there are none.
     */
    public SortedSet<PreviewSize> sizesFor(AspectRatio ratio) {
        return sizes.get(ratio);
    }
}
