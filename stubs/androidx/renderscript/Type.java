// Stand-in for androidx.renderscript (not served; no RenderScript runtime on a JVM): an allocation's shape
// (X, Y, Z; an unset dimension is 0 and counts as 1).
package androidx.renderscript;

public class Type extends BaseObj {
    final int x, y, z;

    Type(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    int count() {
        return x * Math.max(y, 1) * Math.max(z, 1);
    }

    public static class Builder {
        private int x, y, z;

        public Builder(RenderScript rs, Element e) {
        }

        public Builder setX(int value) {
            // Kept as given; RenderScript throws below 1.
            x = value;
            return this;
        }

        public Builder setY(int value) {
            y = value;
            return this;
        }

        public Builder setZ(int value) {
            z = value;
            return this;
        }

        public Type create() {
            return new Type(x, y, z);
        }
    }
}
