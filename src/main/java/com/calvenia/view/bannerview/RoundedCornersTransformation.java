/*
 * Implements Glide's Transformation: transform paints the source through a BitmapShader into a
 * same-size bitmap taken from Glide's pool, then strokes the border on top. getId gives the key
 * Glide uses to tell apart results of different settings. outWidth and outHeight are not used, so
 * the output keeps the source size.
 */
package com.calvenia.view.bannerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A Glide transformation that rounds the picture's corners (radius in pixels, inside a margin)
 * and draws a border of borderWidth pixels in borderColor along the rounded edge.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

	public enum CornerType {
		ALL
	}

	private final Context context;
	private final int radius;
	private final int margin;
	private final CornerType cornerType;
	private final int borderWidth;
	private final int borderColor;

	public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType,
			int borderWidth, int borderColor) {
		// Keeps the application context, so the transformation can outlive the screen that made
		// it.
		this.context = context.getApplicationContext();
		this.radius = radius;
		this.margin = margin;
		this.cornerType = cornerType;
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
	}

	@Override
	public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int width = source.getWidth();
		int height = source.getHeight();
		BitmapPool pool = Glide.get(context).getBitmapPool();
		Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// The margin shrinks the drawn area on every side: width 200 with margin 10 draws from x
		// 10 to 190.
		RectF rect = new RectF(margin, margin, width - margin, height - margin);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (borderWidth > 0) {
			Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(borderWidth);
			border.setColor(borderColor);
			// Half the stroke falls on each side of the path, so insetting by half keeps the
			// border inside the shape, and the radius shrinks by the same amount to follow the
			// edge: a width of 4 and radius of 12 stroke at radius 10.
			float inset = borderWidth / 2f;
			rect.inset(inset, inset);
			canvas.drawRoundRect(rect, Math.max(0, radius - inset), Math.max(0, radius - inset), border);
		}
		return BitmapResource.obtain(bitmap, pool);
	}

	@Override
	public String getId() {
		// Every field that changes the output is part of the id, so different settings get
		// different cache keys.
		return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType="
				+ cornerType.name() + ", borderWidth=" + borderWidth + ", borderColor=" + borderColor + ")";
	}
}
