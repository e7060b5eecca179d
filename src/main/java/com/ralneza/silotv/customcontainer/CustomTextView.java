/*
 * Text view that, when inflated with attributes, applies a font asset named by customFont and
 * underlines its text when the underline attribute is true. Both values come from the
 * CustomTextView styleable, each through its own obtainStyledAttributes call and recycle.
 * Exceptions are printed rather than thrown. Because the font and the underline are handled in one
 * try block, a failure to load the font also skips the underline step.
 */
package com.ralneza.silotv.customcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralneza.silotv.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styling is applied only on the XML constructors; a view built with just a Context gets
        // neither font nor underline.
        setCustomFont(context,attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context,attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only delegates; drawing is the same as in AppCompatTextView.
        super.onDraw(canvas);
    }

    public void setCustomFont(Context context, AttributeSet attrs)
    {
        try {
            String fontName = getCustomFont(context, attrs);
            // Null means no customFont was given, and the current typeface is kept.
            if (fontName != null) {
                Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontName);
                setTypeface(customFont);
            }

            //Enable TextView underline
            if(this.hasUnderline(context,attrs))
            {
                // ORs in the underline bit so flags already set on the paint, such as
                // anti-aliasing, are kept.
                this.setPaintFlags(this.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private String getCustomFont(Context context, AttributeSet attrs)
    {
        TypedArray a =null;

        try {
            // Obtained afresh here rather than shared with hasUnderline, so each reader recycles
            // its own array.
            a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
            return a.getString(R.styleable.CustomTextView_customFont);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            a.recycle();
        }
    }
    private boolean hasUnderline(Context context, AttributeSet attrs)
    {
        TypedArray a =null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
            // Defaults to false when the attribute is not set, so text is underlined only on
            // request.
            return a.getBoolean(R.styleable.CustomTextView_underline,false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            a.recycle();
        }
    }
}
