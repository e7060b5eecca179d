/*
 * Edit text that, when inflated from XML, takes a font asset path from the shared customFont
 * attribute and applies it as its typeface. Creating it with only a Context skips the lookup and
 * keeps the default font. Failures while reading the attribute or loading the asset are printed
 * and do not stop construction.
 */
package com.ralneza.silotv.customcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralneza.silotv.R;

public class CustomEditText extends AppCompatEditText {
    private final String TAG = "StyledEdiText";

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context,attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context,attrs);
    }

    public void setCustomFont(Context context, AttributeSet attrs)
    {
        try {
            // A missing attribute gives null and the typeface from the theme or style stays in
            // place.
            String fontName = getCustomFont(context, attrs);
            if (fontName != null) {
                // The string is a path inside the app's assets folder, loaded again for each
                // widget that sets it.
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
            // Uses the CustomTextView styleable, which also holds the attribute for the button and
            // text view.
            a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
            return a.getString(R.styleable.CustomTextView_customFont);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Hands the TypedArray back once its value has been copied into the returned String.
            a.recycle();
        }
    }
}
