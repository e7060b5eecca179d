package com.ralneza.silotv.Helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralneza.silotv.Helper.Wigets.ProgressBarUtil;
import com.ralneza.silotv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen helpers bound to one context: progress dialog, toasts, title colouring and today's date.
 */
public class Utilities {

    private Context mContext;

    public Utilities(Context context) {
        mContext = context;
    }

    public void showProgress() {
        ProgressBarUtil.showProgressbar(mContext, null);
    }

    public void hideProgress() {
        ProgressBarUtil.dismissProgressbar();
    }

    /**
     * isLong picks Toast.LENGTH_LONG over Toast.LENGTH_SHORT.
     */
    public void customDisplayToastMSG(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The first word of the title in redColor, the rest unchanged.
     */
    public CharSequence getTitleColorChange(String title) {
        int end = title.indexOf(' ');
        return colour(title, end < 0 ? title.length() : end);
    }

    /**
     * The first letter of the title in redColor, the rest unchanged.
     */
    public CharSequence getFirstTitleColorChange(String title) {
        return colour(title, Math.min(1, title.length()));
    }

    private CharSequence colour(String title, int end) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.redColor)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public String uppercaseFirstLetter(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }

    /**
     * Today as yyyy-MM-dd, the form the subscription end_date is compared in.
     */
    public String getCurrentDate() {
        return new SimpleDateFormat(AppConstants.DateFormat.YYYY_MM_DD_, Locale.US).format(new Date());
    }
}
