package com.renbevan.renbevan.util2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

/**
 * 배경 이미지 흐림 처리 and saving (album background).
 */
public class BitmapBlur {

    /**
     * Returns a blurred copy (three box-blur passes of the given radius, which together come close
     * to a Gaussian blur); the source stays as it is. A null source gives null.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }

        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * One pass along rows (horizontal) or columns: each pixel becomes the mean of the pixels within
     * radius of it, counting only those inside the image. A running sum keeps it linear in size.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;

        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * width : line;
            long[] sum = new long[4];
            int count = 0;

            for (int k = 0; k < Math.min(length, radius + 1); k++) {
                add(sum, in[base + k * step], 1);
                count++;
            }

            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) ((sum[0] / count) << 24 | (sum[1] / count) << 16
                        | (sum[2] / count) << 8 | (sum[3] / count));

                int enter = i + radius + 1;
                int leave = i - radius;
                if (enter < length) {
                    add(sum, in[base + enter * step], 1);
                    count++;
                }
                if (leave >= 0) {
                    add(sum, in[base + leave * step], -1);
                    count--;
                }
            }
        }
    }

    private static void add(long[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xff);
        sum[2] += sign * ((pixel >> 8) & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    /**
     * Saves bitmap as a JPEG dir/fileName through ImageUtils (which recycles the bitmap). Nothing
     * is written for a null bitmap.
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) {
            return;
        }
        ImageUtils.scaleAndSave(bitmap, new File(dir, fileName).getPath(), 1.0f, Color.BLACK);
    }
}
