/*
 * Stand-in for the ZBar barcode library's image (JNI binding, not on Maven Central): a frame of
 * pixels in a fourcc format; Y800 is 8-bit greyscale.
 */
package net.sourceforge.zbar;

public class Image {

    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void destroy() {
        data = null;
    }
}
