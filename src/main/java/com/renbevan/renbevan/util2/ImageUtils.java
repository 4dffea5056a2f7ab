package com.renbevan.renbevan.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 원본 크기에 비율을 곱한 크기의 캔버스 중앙에 비트맵{@link Bitmap}을 배치한 centerOnColorCanvas() 결과를 반환해주는 함수
     *
     * @param bitmap    원본 비트맵
     * @param scale     캔버스 크기에 대한 비율 값
     * @param color     색상(ex. @color/white)
     * @return 원본이 중앙에 배치된 Bitmap, bitmap이 null이면 null
     */
    public static Bitmap scale(final Bitmap bitmap, final float scale, int color) {
        if (bitmap == null) return null;

        // The cast truncates: a 101x50 bitmap at scale 1.5 gives a 151x75 canvas. A scale that
        // makes either side 0 fails in createBitmap.
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        // The source bitmap is recycled inside this call, so callers must not use it afterwards.
        return centerOnColorCanvas(bitmap, width, height, color);
    }

    /**
     * 비트맵{@link Bitmap}을 중간 정렬로 감싸는 프레임을 추가합니다.
     * - 남는 영역은 color로 메꿉니다.
     * - 원본 비트맵을 Recycle합니다.
     *
     * @param oldBitmap Bitmap 원본 이미지
     * @param width  int 폭
     * @param height int 높이
     * @param color  int 색상(ex. @color/white)
     * @return bitmap
     */
    public static Bitmap centerOnColorCanvas(final Bitmap oldBitmap, int width, int height, int color) {

        if (oldBitmap == null) {
            return null;
        }

        // 새비트맵 생성
        Bitmap centerOnBitmap = Bitmap.createBitmap(width, height, oldBitmap.getConfig());

        // 색상으로 채움
        centerOnBitmap.eraseColor(color);

        // Draw Canvas
        Canvas canvas = new Canvas(centerOnBitmap);

        // Integer division puts an odd leftover pixel on the right or bottom: 121 wide around 100
        // gives left 10. A canvas smaller than the source gives negative offsets and crops the
        // edges.
        int left = (width - oldBitmap.getWidth()) / 2;
        int top = (height - oldBitmap.getHeight()) / 2;

        canvas.drawBitmap(oldBitmap, left, top, null);

        // clear old resources
        oldBitmap.recycle();

        return centerOnBitmap;
    }

    /**
     * 비트맵을 JPEG로 저장합니다.<br>
     * - 품질 99
     * - 덮어쓰기
     *
     * @param bitmap   {@link Bitmap}
     * @param filePath String 저장할 경로(.jpg 포함)
     */
    private static void saveAsJpeg(final Bitmap bitmap, final String filePath) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Quality is 99 of 100, and an existing file at filePath is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // Write failures are only printed, so the caller gets no result either way.
            e.printStackTrace();
        }
    }

    /**
     * scale()과 saveAsJpeg()을 합친 함수 - 스케일 수행 후 저장
     *
     * @param bitmap    {@link Bitmap}
     * @param filePath  String 저장할 경로(.jpg 포함)
     * @param scale     비율
     * @param color     색상
     */
    public static void scaleAndSave(final Bitmap bitmap, final String filePath, final float scale, final int color) {
        Bitmap scaleBitmap = scale(bitmap, scale, color);
        saveAsJpeg(scaleBitmap, filePath);
    }
}
