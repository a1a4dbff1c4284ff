/*
 * Turns text into black-and-white Bitmaps, either a Code 128 barcode or a QR code with UTF-8 text
 * and the highest error-correction level. Both functions take the same path. MultiFormatWriter
 * encodes the text into a bit matrix, each module is copied row by row into an ARGB int array, and
 * the array is written into a new bitmap. Empty input and WriterException give null, and the two
 * functions share no state.
 */
package com.video.liuhenewone.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object ZxingUtils {
    /**
     * 条形码
     */
    fun creatBarCode(content: String, mWidth: Int, mHeight: Int): Bitmap? {
        // Empty content returns null before the writer is called.
        if (content.isEmpty()) {
            return null
        }
        try {
            val result = MultiFormatWriter().encode(
                content,  //内容
                BarcodeFormat.CODE_128,  // 条形码格式
                mWidth,  //条形码宽度
                mHeight //条形码高度
            )
            // The bitmap is sized from the returned matrix, so it matches what the writer produced
            // even if that differs from the requested mWidth and mHeight.
            val mw = result.width
            val mh = result.height
            val pixels = IntArray(mw * mh)

            for (y in 0 until mh) {
                // The pixel array is row-major. With mw = 200, pixel (5, 2) lands at index 2 * 200
                // + 5 = 405.
                val offset = y * mw
                for (x in 0 until mw) {
                    // A set module becomes black and a clear one becomes white.
                    pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888)
            // A stride of mw reads each bitmap row from the next mw ints of the array.
            bitmap.setPixels(pixels, 0, mw, 0, 0, mw, mh)
            return bitmap
        } catch (e: WriterException) {
            // Only WriterException is caught here. It ends in the null return below, and other
            // exception types propagate to the caller.
            e.printStackTrace()
        }
        return null
    }
    /**
     * 二维码
     */
    fun creatQrCode(content: String?, mWidth: Int, mHeight: Int): Bitmap? {
        // Null or empty content returns null without encoding.
        if (content==null || content.isEmpty()) {
            return null
        }
        //配置参数
        val mMultiFormatWriter = MultiFormatWriter()
        val hintMap = HashMap<EncodeHintType, Any>()
        //字符编码
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        //指定二维码的纠错等级为最高级
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        try {
            val result = mMultiFormatWriter.encode(
                content,  //内容
                BarcodeFormat.QR_CODE,  // 二维码格式
                mWidth,  //二维码宽度
                mHeight,  //二维码高度
                hintMap //二维码的配置
            )
            val mw = result.width
            val mh = result.height
            val pixels = IntArray(mw * mh)

            for (y in 0 until mh) {
                val offset = y * mw
                for (x in 0 until mw) {
                    pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, mw, 0, 0, mw, mh)
            return bitmap
        } catch (e: WriterException) {
            // As with the barcode, only a WriterException is absorbed, and it leads to the null
            // return.
            e.printStackTrace()
        }
        return null
    }
}
