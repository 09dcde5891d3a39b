/*
 * Reads image files into RGB_565 bitmaps, either at full size or downsampled so the longer side
 * fits a bound, and writes bitmaps back to disk as JPEG. The JPEG is written either at quality 100
 * or with quality stepped down until it meets a size target. Downsampling reads the image
 * dimensions with a bounds-only decode, derives inSampleSize from them, then decodes again.
 * compressFile and scaleFile chain a load, a save and an optional delete of the source, and
 * saveScaledBitmap chains compressScaleBitmap into saveBitmap. No fields are kept between calls.
 */
package com.jl.sh1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 处理图片的工具类
 */

public class BitmapUtils {

    /**
     * 按原始大小读取图片（RGB_565）
     */
    public Bitmap loadBitmap(String filePath) {
        // Decodes at full size, because inSampleSize is 1, and uses RGB_565, which stores two
        // bytes per pixel and has no alpha channel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        //设置图片可以被回收，创建Bitmap用于存储Pixel的内存空间在系统内存不足时可以被回收
        options.inPurgeable = true;
        //设置inInputShareable为true，与inPurgeable配合使用
        options.inInputShareable = true;
        //设置图片的缩放倍数
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap resultBitmap = BitmapFactory.decodeFile(filePath, options);
        return resultBitmap;
    }


    /**
     * If the path cannot be opened, the constructor throws before anything is written. An error on
     * close is printed but not rethrown.
     */
    public void saveBitmap(Bitmap bitmap, String pathName) throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(pathName);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static Bitmap loadScaledBitmap(String pathname, float width, float height) {

        // 根据较长的一边来缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The flag is
        // cleared again before the real decode, which would otherwise return no bitmap.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(pathname, options);

        options.inJustDecodeBounds = false;
        int ratio = 1;

        // Only the longer side is checked, against its own bound. For example, 4000x3000 with
        // width 1000 gives ratio 4, and 3000x4000 with height 1000 also gives 4. BitmapFactory
        // rounds inSampleSize down to a power of two.
        if (options.outWidth >= options.outHeight && options.outWidth > width) {
            ratio = (int) (options.outWidth / width);
        } else if (options.outWidth < options.outHeight
                && options.outHeight > height) {
            ratio = (int) (options.outHeight / height);
        }
        options.inSampleSize = ratio > 0 ? ratio : 1;

        Bitmap resultBitmap = BitmapFactory.decodeFile(pathname, options);
        return resultBitmap;
    }

    public static Bitmap compressScaleBitmap(Bitmap bitmap, float width, float height) {
        // 先通过读取压缩生成一次图片
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // If the JPEG at quality 90 has 201 or more whole kilobytes, it is re-encoded at quality
        // 50. Reset clears the earlier bytes so the two encodings are not appended together.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // 如果大于200k，则继续压缩
        if (out.toByteArray().length / 1024 > 200) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }

        // 再次进行读取
        ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());

        // 根据较长的一边来缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, options);

        options.inJustDecodeBounds = false;

        int ratio = 1;
        // 如果超过限制，则进行缩小
        if (options.outWidth >= options.outHeight && options.outWidth > width) {
            // One is subtracted here, so 4000 wide with width 1000 gives 3, and 1500 wide gives 0.
            // The check below turns 0 into 1.
            ratio = (int) (options.outWidth / width) - 1;
        } else if (options.outWidth < options.outHeight
                && options.outHeight > height) {
            ratio = (int) (options.outHeight / height) - 1;
        }
        options.inSampleSize = ratio > 0 ? ratio : 1;

        // A fresh stream is needed because the bounds decode has already consumed isBm.
        Bitmap resultBitmap = BitmapFactory.decodeStream(
                new ByteArrayInputStream(out.toByteArray()), null, options);
        return resultBitmap;
    }

    /**
     * Quality tries 100, 90 and so on down to 0. The loop stops at the first size of expectKB
     * whole kilobytes or less, and at 0 the result is written whatever its size.
     */
    public void saveCompressedBitmap(Bitmap bitmap, String pathName, int expectKB) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // 逐步降低质量，直到不超过期望大小或质量已降到最低
        while (out.toByteArray().length / 1024 > expectKB && quality > 0) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        FileOutputStream fos = new FileOutputStream(pathName);
        fos.write(out.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * The source is deleted only after the save returns, so an exception leaves it in place.
     */
    public void compressFile(String courcePath, String destPath, int expectKB, boolean deletePreFile) throws IOException {
        Bitmap bitmap = loadBitmap(courcePath);
        saveCompressedBitmap(bitmap, destPath, expectKB);
        if (deletePreFile) {
            File file = new File(courcePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The result is re-encoded at quality 90 or 50 and then saved again at quality 100.
     */
    public void saveScaledBitmap(Bitmap bitmap, String destPath, float width, float height) throws FileNotFoundException {
        Bitmap bm = BitmapUtils.compressScaleBitmap(bitmap, width, height);
        saveBitmap(bm, destPath);
    }

    public void scaleFile(String filePath, String destPath, float reqWidth, float reqHeight, boolean deletePreFile) throws FileNotFoundException {
        Bitmap bm = loadScaledBitmap(filePath, reqWidth, reqHeight);
        saveBitmap(bm, destPath);
        if (deletePreFile) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
