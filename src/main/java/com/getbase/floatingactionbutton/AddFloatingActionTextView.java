/*
 * Renders a floating action button whose icon is a plus, drawn as two filled rectangles that cross
 * at the icon's center. init reads the plus color from styled attributes before calling the
 * superclass init, so mPlusColor is set before superclass setup runs. setPlusColor stores a new
 * color and calls updateBackground, and does nothing when the color is unchanged. setIcon always
 * throws, so the plus cannot be replaced by another icon.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

/**
 * Floating action button whose icon is a plus sign drawn in mPlusColor. A custom icon cannot be
 * set.
 */
public class AddFloatingActionTextView extends FloatingActionButton {

    /**
     * Plus color as a color int; both drawable factories copy it into their paint, and it is white
     * when the attribute is absent.
     */
    int mPlusColor;

    public AddFloatingActionTextView(Context context) {
        this(context, null);
    }

    public AddFloatingActionTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AddFloatingActionTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Builds a drawable with the same fill paint as the plus icon, but its shape draws nothing, so
     * the color is set yet nothing renders.
     */
    Drawable getEmptyDrawable() {

        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
            }
        };

        ShapeDrawable drawable = new ShapeDrawable(shape);

        Paint paint = drawable.getPaint();
        paint.setColor(mPlusColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        return drawable;
    }

    @Override
    Drawable getIconDrawable() {
        // Example with icon size 24, plus size 14 and stroke 2: padding is (24 - 14) / 2 = 5 and
        // half stroke is 1, so the horizontal bar spans x 5 to 19 and y 11 to 13.
        final float iconSize = getDimension(R.dimen.fab_icon_size);
        final float iconHalfSize = iconSize / 2f;
        final float plusIconSize = getDimension(R.dimen.fab_plus_icon_size);
        final float plusIconHalfStroke = getDimension(R.dimen.fab_plus_icon_stroke) / 2f;
        final float plusIconPadding = (iconSize - plusIconSize) / 2f;
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Horizontal bar: the full plus width, centered vertically, one stroke thick.
                canvas.drawRect(plusIconPadding, iconHalfSize - plusIconHalfStroke,
                        iconSize - plusIconPadding, iconHalfSize + plusIconHalfStroke, paint);
                // Vertical bar mirrors the first, so the two overlap in a stroke-sized square at
                // the center.
                canvas.drawRect(iconHalfSize - plusIconHalfStroke, plusIconPadding,
                        iconHalfSize + plusIconHalfStroke, iconSize - plusIconPadding, paint);
            }
        };

        ShapeDrawable drawable = new ShapeDrawable(shape);

        Paint paint = drawable.getPaint();
        paint.setColor(mPlusColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        return drawable;
    }

    public int getPlusColor() {
        return mPlusColor;
    }

    @Override
    void init(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AddFloatingActionButton, 0, 0);
        // With no attribute value, the color falls back to white from a framework color resource.
        mPlusColor = typedArray.getColor(R.styleable.AddFloatingActionButton_fab_plusIconColor, getColor(android.R.color.white));
        typedArray.recycle();

        super.init(context, attributeSet);
    }

    @Override
    public void setIcon(@DrawableRes int icon) {
        // Always throws, for any resource id.
        throw new UnsupportedOperationException("Use FloatingActionButton if you want to use custom icon");
    }

    public void setPlusColor(int color) {
        // An equal color returns without a redraw.
        if (mPlusColor != color) {
            mPlusColor = color;
            updateBackground();
        }
    }

    public void setPlusColorResId(@ColorRes int plusColor) {
        setPlusColor(getColor(plusColor));
    }
}
