/*
 * Pairs a width and a height with value equality, a hash built from both, and text such as
 * 300x250.
 */
package app.banner2

class AdSize2(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSize2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width
        // The hash is 31*width+height, so 320x50 hashes to 9970.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "${width}x${height}"
    }
}
