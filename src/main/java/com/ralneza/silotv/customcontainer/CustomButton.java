/*
 * Button that, when inflated from XML, reads a font asset path from the customFont attribute and
 * applies it as its typeface. The code-only constructor skips this, so such buttons keep the
 * default font. Errors while reading the attribute or loading the asset are printed and leave the
 * typeface unchanged.
 */
package com.ralneza.silotv.customcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ralneza.silotv.R;

public class CustomButton extends AppCompatButton {

    private final String TAG = "StyledButton";

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context,attrs);
    }

    public CustomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context,attrs);
    }

    public void setCustomFont(Context context, AttributeSet attrs)
    {
        try {
            // Null when the attribute is not set, in which case the inherited typeface is kept.
            String fontName = getCustomFont(context, attrs);
            if (fontName != null) {
                Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontName);
                setTypeface(customFont);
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
            // Reads the CustomTextView styleable, so the same customFont attribute serves all
            // three custom widgets.
            a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
            return a.getString(R.styleable.CustomTextView_customFont);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled once the string is read; the returned String does not depend on the array.
            a.recycle();
        }
    }
}
