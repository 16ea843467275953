/*
 * Encodes text into a QR code with ZXing and paints the resulting bit matrix into an ARGB bitmap,
 * one color for set modules and another for the rest.
 */
package com.ly.tool.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

    /**
     * 生成二维码图片
     *
     * @param content              二维码内容
     * @param width                宽度(px)
     * @param height               高度(px)
     * @param characterSet         字符集，如"UTF-8"
     * @param errorCorrectionLevel 容错级别 L/M/Q/H
     * @param margin               空白边距(模块数)
     * @param colorBlack           深色块颜色
     * @param colorWhite           浅色块颜色
     * @return 内容为空或生成失败时返回null
     */
    public static Bitmap createQrCode(String content, int width, int height, String characterSet,
                                      String errorCorrectionLevel, String margin,
                                      int colorBlack, int colorWhite) {
        // Empty content or a non-positive size returns null before ZXing is called.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        // Only non-empty settings become hints, so ZXing's own defaults apply to the rest; margin
        // and error correction are passed along as strings.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixel array is sized from the matrix's own width and height rather than the
            // requested ones.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Rows are laid out one after another, so with w = 200 the module at x = 3, y
                    // = 2 lands at index 2 * 200 + 3 = 403.
                    pixels[y * w + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
