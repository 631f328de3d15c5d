/*
 * Drawable that fills its bounds with a watermark tiled on a rotated canvas: either lines of text
 * or a bitmap. The text constructor keeps the strings, while the bitmap constructor scales the
 * bitmap to width by height once. draw() takes the text path when the list is non-empty, otherwise
 * the bitmap path, otherwise paints nothing. Both paths fill the background, rotate about the
 * canvas origin, lay rows from a tenth of the bounds height down, shift every other row right by
 * one tile, then restore the canvas.
 */
package com.brarivio.galronex.mcommon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class WaterMarkBg extends Drawable {


    private Context context;

    private Paint paint = new Paint();

    private List<String> texts;
    private Bitmap scaledBitmap;//需平铺的Bitmap
    private int textSize; //水印文字大小

    //画布配置
    private int rotation; //文字旋转度数
    private String backgroundColor; //画布背景色
    private String textColor; //文字色

    private int width; //水印文本块宽
    private int height; //水印文本块高
    private int horizontalSpacing; //水印文本块间的横向间隔
    private int verticalSpacing; //水印文本块间的纵向间隔

    /**
     * 绘制水印文字的画布
     *
     * @param context           Context
     * @param texts             水印文字
     * @param rotation          文字旋转度数
     * @param textSize          文字大小
     * @param backgroundColor   画布背景色
     * @param textColor         文字颜色
     * @param horizontalSpacing 水印横向间隔
     * @param verticalSpacing   水印纵向间隔
     */
    public WaterMarkBg(Context context, List<String> texts, int rotation, int textSize,
                       String backgroundColor, String textColor,  int horizontalSpacing , int verticalSpacing) {
        this.texts = texts;
        this.context = context;
        this.rotation = rotation;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public WaterMarkBg(Context context, Bitmap bitmap, int rotation, int width, int height,
                       int horizontalSpacing, int verticalSpacing, String backgroundColor) {
        this.context = context;
        this.scaledBitmap = scaleWithWH(bitmap, width, height);//bitmap缩放
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (texts != null && texts.size() > 0) {//绘制文字
            drawWatermarkText(canvas);
        } else if (scaledBitmap != null) {//绘制图片
            drawWatermarkBitmap(canvas);
        }
    }

    /**
     * 绘制水印文字
     * @param canvas
     */
    private void drawWatermarkText(Canvas canvas) {
        // Right and bottom edges measure how far the bounds reach from the canvas origin, which is
        // what the loops need, since the rotation also turns about the origin.
        int boundsWidth  = getBounds().right;
        int boundsHeight = getBounds().bottom;
        // Color.parseColor reads "#RRGGBB", "#AARRGGBB" or a named color and throws
        // IllegalArgumentException for anything else; both colors are parsed again on every draw.
        canvas.drawColor(Color.parseColor(backgroundColor));
        paint.setColor(Color.parseColor(textColor));
        paint.setAntiAlias(true);
        paint.setTextSize(sp2px(context, textSize));
        canvas.save();
        // The turn is about the canvas origin, so the grid starts at -boundsWidth and runs to
        // boundsHeight + 200 to fill corners the rotation would leave bare. restore() undoes the
        // turn for later drawing.
        canvas.rotate(rotation);
        // The column pitch comes from the width of the first line only, even when later lines are
        // wider.
        float textWidth = paint.measureText(texts.get(0));
        // Row step is lines × text height in px + verticalSpacing. With one line, 16sp at
        // scaledDensity 3 (48px), spacing 180 and bottom 1000, rows land at 100, 328, 556, 784 and
        // 1012, stopping before 1240.
        for (int positionY = boundsHeight / 10, index = 0; positionY <= boundsHeight + 200; positionY = positionY + texts.size() * sp2px(context, textSize) + verticalSpacing, index++) {
            // Odd rows start one text width further right, giving a staggered pattern.
            for (float positionX = -boundsWidth + (index % 2) * textWidth; positionX < boundsWidth; positionX += textWidth + horizontalSpacing) {
                int offset = 0;
                for (String text : texts) {
                    canvas.drawText(text, positionX, positionY + offset, paint);
                    // Lines within a block sit one text height plus 20px apart.
                    offset += sp2px(context, textSize) + 20;
                }
            }
        }
        canvas.restore();
    }

    /**
     * 利用canvas.drawBitmap()绘制水印图片
     * @param canvas
     */
    private void drawWatermarkBitmap(Canvas canvas) {
        int boundsWidth  = getBounds().right;
        int boundsHeight = getBounds().bottom;
        canvas.drawColor(Color.parseColor(backgroundColor));
        canvas.save();
        canvas.rotate(rotation);

        // Tile width and height match the size the bitmap was scaled to in the constructor.
        float tileWidth = this.width;
        for (int positionY = boundsHeight / 10, index = 0; positionY <= boundsHeight + 200; positionY = positionY + this.height + verticalSpacing, index++) {
            for (float positionX = -boundsWidth + (index % 2) * tileWidth; positionX < boundsWidth; positionX += tileWidth + horizontalSpacing) {
                // If width or height was 0, scaleWithWH left the bitmap unscaled, yet these
                // rectangles still use the zero sizes.
                Rect src = new Rect(0, 0, this.width, this.height);//上下左右的坐标偏移量
                Rect dst = new Rect((int) positionX, positionY, (int)positionX + this.width, positionY + this.height);
                canvas.drawBitmap(scaledBitmap, src, dst, null);
            }
        }
        canvas.restore();
    }

    /**
     * Alpha and color filter requests are ignored; the paint keeps the alpha from the parsed text
     * color.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values; for example,
     * 16sp at scaledDensity 2.0 gives 32.5, stored as 32.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    //缩放图片
    public Bitmap scaleWithWH(Bitmap bitmap, double w, double h) {
        // A zero target size or a null bitmap returns the input unchanged.
        if (w == 0 || h == 0 || bitmap == null) {
            return bitmap;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // For example, 200×100 scaled to 100×100 gives factors 0.5 and 1.0.
            float scaleWidth = (float) (w / width);
            float scaleHeight = (float) (h / height);
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            // The true flag turns on filtering so the scaled pixels are smoothed.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return newBitmap;
        }
    }
}
