/*
 * Makes a matched short link in post text open HelpWebActivity when tapped;
 * CommonUtils.linkifyUrls attaches it along with the context it was given.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jl.shop.HelpWebActivity;

// 链接点击
class UrlClickableSpan extends ClickableSpan {
    private final String url;

    private final Context context;

    UrlClickableSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(context, HelpWebActivity.class);
        intent.putExtra("title", "");
        // Unlike openHelpWeb, the "str" extra here carries a parsed Uri rather than a String, and
        // the title is empty.
        intent.putExtra("str", uri);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the stored context has to be an Activity.
        context.startActivity(intent);

    }
}
