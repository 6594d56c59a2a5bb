/*
 * Reduces width:height pairs by their greatest common divisor and hands out one shared instance
 * per reduced pair from a static cache. of is synchronized because that cache is a plain HashMap.
 */
package app.camera.core.geometry;

import java.util.HashMap;
import java.util.Map;

/**
 * A width:height ratio in lowest terms; of(8, 6) and of(4, 3) give the same instance.
 */
public class AspectRatio {
    private static final Map<Long, AspectRatio> CACHE = new HashMap<>();

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static synchronized AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // Only of(0, 0) gives a divisor of 0, and that pair is kept as 0:0. For example, of(1920,
        // 1080) divides by 120 into 16:9.
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        // x fills the high 32 bits and y the low 32; masking y stops a negative y from
        // sign-extending over x.
        long key = ((long) x << 32) | (y & 0xffffffffL);
        AspectRatio ratio = CACHE.get(key);
        if (ratio == null) {
            ratio = new AspectRatio(x, y);
            CACHE.put(key, ratio);
        }
        return ratio;
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
