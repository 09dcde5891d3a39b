/*
 * Static helpers shared by the app's screens. They check login through the USERID entry in
 * EncryptedPreferences and build Intents for app activities. They also color mention, topic and
 * short-link tokens in post text, count display length, compute distance and encode text twice.
 * The rest fill a row of image-count badges, check emails and blank strings, and ask the server
 * about favorite status. The only field is the radius used by distanceBetween, so the methods can
 * be called in any order.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jl.shop.CheckFavoriteInfo;
import com.jl.shop.ForumImagesActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.LoginActivity;
import com.jl.shop.MainActivity;
import com.jl.shop.R;
import com.app.circle.PublishActivity;
import prefs.EncryptedPreferences;
import app.net.HttpUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 判断框架是否登陆成功
     */
    public static boolean isLoggedIn(Context context) {

        // A missing key reads as the empty default, so a user counts as logged in only when a
        // non-empty USERID is stored.
        String strUid = new EncryptedPreferences(context).getString("USERID",
                "");
        if (!strUid.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 启动用户登录页面
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openHelpWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, HelpWebActivity.class);
        // UrlClickableSpan uses the same "str" and "title" keys, but it puts a Uri rather than a
        // String under "str".
        intent.putExtra("str", url);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 执行跳转能转页面
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPublish(Context context, String forwardId, int from) {

        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("forwardId", forwardId);
        // The from value travels under the "flag" key.
        intent.putExtra("flag", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPublishWithInfo(Context context, String forwardId,
            String name, String intro, int from) {

        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("forwardId", forwardId);
        intent.putExtra("flag", from);
        // Name and intro are attached only when from is 0; for any other value the Intent carries
        // the same extras as openPublish.
        if (from == 0) {
            intent.putExtra("name", name);
            intent.putExtra("intro", intro);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openForumImages(Context context, String[] urls, int position) {

        Intent intent = new Intent(context, ForumImagesActivity.class);
        intent.putExtra("imgurls", urls);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openForumImagesNoNewTask(Context context, String[] urls,
            int position) {

        Intent intent = new Intent(context, ForumImagesActivity.class);
        intent.putExtra("imgurls", urls);
        intent.putExtra("position", position);
        // This differs from openForumImages only in leaving out FLAG_ACTIVITY_NEW_TASK, so the
        // context has to be an Activity.
        context.startActivity(intent);
    }

    public static SpannableString linkifyUrls(CharSequence target,
            Context context) {
        SpannableString spannable = new SpannableString(target);
        Pattern urlPattern = Pattern
                .compile("@[^\\s:\uff1a]+[:\uff1a\\s]|#([^\\#|.]+)#|http://t\\.cn/\\w+");
        Matcher matchedItem = urlPattern.matcher(spannable);
        while (matchedItem.find()) {
            String url = matchedItem.group();
            if (url.startsWith("http://")) {
                spannable.setSpan(new UrlClickableSpan(url, context),
                        matchedItem.start(), matchedItem.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0077FF")),
                        matchedItem.start(),  matchedItem.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static SpannableString highlightMentions(CharSequence target) {
        SpannableString spannable = new SpannableString(target);
        Pattern urlPattern = Pattern
                .compile("@[^\\s:\uff1a]+[:\uff1a\\s]|#([^\\#|.]+)#|http://t\\.cn/\\w+");
        Matcher matchedItem = urlPattern.matcher(spannable);
        while (matchedItem.find()) {
            String url = matchedItem.group();
            if (url.startsWith("@")) {
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0077FF")),
                        matchedItem.start(), matchedItem.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        
            }else if(url.startsWith("#")){
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0077FF")),
                        matchedItem.start(), matchedItem.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (url.startsWith("http://")) {
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#0077FF")),
                        matchedItem.start(),matchedItem.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    // ASCII字符计半个长度，其余字符计一个长度
    public static long getTextLength(CharSequence text) {
        // ASCII characters 1 to 126 count as half and everything else counts as one, then
        // Math.round rounds half up. For example, "abc" plus one CJK character gives 1.5 + 1 =
        // 2.5, which becomes 3. A character outside the BMP is two chars and so counts as 2.
        double valueLength = 0.0;
        for (int i = 0; i < text.length(); i++) {
            char temp = text.charAt(i);
            if ((temp > 0) && (temp < 127)) {
                valueLength += 0.5;
            } else {
                valueLength += 1;
            }
        }
        return Math.round(valueLength);
    }
    
    /**
     * Radius in kilometres, which is why distanceBetween appends "km".
     */
    private static double earthRadius = 6378.137;
    /**
     * 计算两点间的球面距离（公里）
     */
    public static String distanceBetween(Double latitude1,Double longitude1,String latitudeOther,String longitudeOther){
        // The other point arrives as strings; Double.parseDouble throws NumberFormatException on
        // non-numeric text, and a null latitude1 or longitude1 throws on unboxing.
        Double latitude2 = Double.parseDouble(latitudeOther);
        Double longitude2 = Double.parseDouble(longitudeOther);
        double radLat1 = toRadians(latitude1);
        double radLat2 = toRadians(latitude2);
        double a = radLat1 - radLat2;
        double b = toRadians(longitude1) - toRadians(longitude2);
        // Haversine central angle built from the half-differences of latitude and longitude. For
        // two points one degree of latitude apart on the same meridian, a is about 0.01745 rad and
        // s becomes about 111.32 km. The result is not rounded, so the string carries the full
        // double digits.
        double s = 2* Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s*earthRadius;
        return s+"km";
    }
    
    private static double toRadians(double degrees) {
        return Math.PI * degrees / 180.0;
    }

    public static String urlEncodeTwice(String value) throws UnsupportedEncodingException{
        // Encodes twice, so "a b" becomes "a+b" and then "a%2Bb"; urlDecodeTwice undoes the two
        // passes in reverse.
        String encodedValue = URLEncoder.encode(value, "UTF-8");
        return URLEncoder.encode(encodedValue, "UTF-8");
    }

    public static String urlDecodeTwice(String value) throws UnsupportedEncodingException{
        String encodedValue = URLDecoder.decode(value, "UTF-8");
        return URLDecoder.decode(encodedValue, "UTF-8");
    }
    public static String getEmoji() {
        // The code point is above U+FFFF, so codePointToString returns a surrogate pair of two
        // chars.
        int unicodeJoy = 0x1F602;
        
        String emojiString = codePointToString(unicodeJoy);
        return emojiString;
    }
    public static String codePointToString(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        return new String(chars);
    }
    
    public static void fillImageGrid(String tag,LinearLayout parentGrid,Context context){
        // A tag shorter than two characters returns early and keeps the old children. Otherwise
        // the first character picks the drawable family and the rest must be digits, or parseInt
        // throws NumberFormatException.
        if(tag.equals("") || tag.length()<2){
            return ;
        }
        parentGrid.removeAllViews();
        int imgCount = 0;
        if(tag.length() > 2){
            imgCount = Integer.parseInt(tag.substring(1));
        }else{
            imgCount = Integer.parseInt(tag.substring(1));
        }
        // Each group of nine becomes one large image and the remainder becomes single images. For
        // example, "g20" gives 20/9 = 2 gallery_lv_g9 views and 20%9 = 2 gallery_lv_g views.
        int bigCount = imgCount/9;
        for(int i=0;i<bigCount;i++){
        ImageView imageNode = new ImageView(context);
        android.widget.LinearLayout.LayoutParams rparam = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageNode.setLayoutParams(rparam);
        // There is no large drawable for "b", so large views in a "b" tag get no background.
        if(tag.indexOf("g") != -1){
            imageNode.setBackgroundResource(R.drawable.gallery_lv_g9);
        }else if(tag.indexOf("j") != -1){
            imageNode.setBackgroundResource(R.drawable.gallery_lv_j9);
        }
        parentGrid.addView(imageNode);
        }
        int littleCount = imgCount%9;
        for(int i=0;i<littleCount;i++){
            ImageView imageNode = new ImageView(context);
            android.widget.LinearLayout.LayoutParams rparam = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageNode.setLayoutParams(rparam);
            // "b" is tested before "g" and "j", so a tag holding more than one of these letters
            // uses the first one that matches in this order.
            if(tag.indexOf("b") != -1){
                imageNode.setBackgroundResource(R.drawable.gallery_lv_b);
            }else if(tag.indexOf("g") != -1){
                imageNode.setBackgroundResource(R.drawable.gallery_lv_g);
            }else if(tag.indexOf("j") != -1){
                imageNode.setBackgroundResource(R.drawable.gallery_lv_j);
            }
            parentGrid.addView(imageNode);
        }
    
    }

    /**
     * 验证邮箱
     */
    public static boolean isValidEmail(String email) {
        // Null, empty or whitespace-only input fails before the regex runs.
        if (!isNotBlank(email, true))
            return false;
        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        return emailPattern.matcher(email).matches();
    }
    

    /**
     * 判断字符串是否非空
     * 
     * @param input 待校验字符串
     * @param trim 是否去空格后再校验
     * @return 不为null且长度大于0时返回true
     */
    public static boolean isNotBlank(String input, boolean trim) {
        if (input == null)
            return false;
        // With trim set, a string of only spaces counts as blank.
        if (trim)
            return (input.trim().length()>0);
        return (input.length() > 0);
    }

    // zt

    /**
     * 查询是否已关注：未登录时 code 为 "0"；服务器答 error_code 1 时为 "1"（已关注），否则为 "2"；请求失败时返回 null
     */
    public static CheckFavoriteInfo checkFavorite(Context context, String id, String tid) {
        CheckFavoriteInfo info = new CheckFavoriteInfo();
        info.userId = new EncryptedPreferences(context).getString("USERID", "");
        if (info.userId.equals("")) {
            info.code = "0";
            return info;
        }
        // Posts act=check with the user id, tid and id as a form to ApiUrls.FAVORITE_URL.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("act", "check"));
        params.add(new BasicNameValuePair("us_id", info.userId));
        params.add(new BasicNameValuePair("tid", tid));
        params.add(new BasicNameValuePair("id", id));
        String json = HttpUtil.postForm(ApiUrls.FAVORITE_URL, params);
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            // A missing error_code throws JSONException, so the method returns null. fid is read
            // with optString, so a missing fid yields an empty string.
            info.code = root.getString("error_code").equals("1") ? "1" : "2";
            info.favoId = root.optString("fid");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
