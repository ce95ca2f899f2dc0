/*
 * An ImageView that always measures as a square, with each side equal to the width it would
 * otherwise take.
 */
package com.dorvoza.jjs2015;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

        public SquareImageView(Context context) {
            super(context);
        }

        public SquareImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // super must run first so getMeasuredWidth returns this pass's width; for example, a
            // measure of 320 by 200 becomes 320 by 320, and the height spec is ignored.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // make the view square, using the measured width as height
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

        }
    }
