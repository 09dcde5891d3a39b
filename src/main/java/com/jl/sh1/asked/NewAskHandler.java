/*
 * Runs NewAskActivity's background results on the handler's thread, keyed by msg.what. 404 is a
 * network failure from any loader. 0 and 1 fill the category and subcategory spinners. 4 sets up
 * the campaign link. The submit path runs in order: NewAskUploadRunnable sends 3, case 3 adds the
 * upfile fields to requestParams and starts submitPlain, and the submit result comes back as 2.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.jl.shop.R;
import com.jl.sh1.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ToastUtil;
import org.apache.http.message.BasicNameValuePair;

class NewAskHandler
        extends Handler
{
    final NewAskActivity activity;

    NewAskHandler(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // One variable first holds the list of names and is later reused to hold the spinner
        // adapter, which is why it is declared as Object.
        Object names = new ArrayList();
        Object nameArray;
        switch (msg.what)
        {
            default:
                break;
            case 404:
                // Hides the progress indicator because a failed upload or submit would otherwise
                // leave it showing.
                this.activity.hideProgress();
                ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常！");
                break;
            case 0:
                // The categories list is non-null here because NewAskCategoryLoader sends 0 only
                // after a non-null result.
                for (int i = 0; i < this.activity.categories.size(); i++) {
                    ((List)names).add(this.activity.categories.get(i).name);
                }
                // Copies the names into a String[] of the same length. With three categories,
                // spinner position i maps to categories.get(i) for i from 0 to 2.
                nameArray = ((List)names).toArray(new String[((List)names).size()]);
                names = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.tent_spinner_checked_text, (Object[])nameArray);
                this.activity.categorySpinner.setAdapter((SpinnerAdapter)names);
                break;
            case 1:
                // Same steps as case 0, but for subCategories from NewAskListLoader.
                for (int j = 0; j < this.activity.subCategories.size(); j++) {
                    ((List)names).add(this.activity.subCategories.get(j).name);
                }
                nameArray = ((List)names).toArray(new String[((List)names).size()]);
                names = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.tent_spinner_checked_text, (Object[])nameArray);
                this.activity.subCategorySpinner.setAdapter((SpinnerAdapter)names);
                break;
            case 2:
                this.activity.hideProgress();
                // Code 200 sets result 200 and finishes. Code 213 opens WXPayEntryActivity with
                // the ask's money as "num" and empty "oid" and "tp". The server's message is
                // toasted for every code.
                if (this.activity.submitResult.getCode() == 200)
                {
                    this.activity.setResult(200);
                    this.activity.finish();
                }
                else if (this.activity.submitResult.getCode() == 213)
                {
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), WXPayEntryActivity.class).putExtra("num", this.activity.money).putExtra("oid", "").putExtra("tp", ""));
                }
                ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.submitResult.getMessage());
                break;
            case 3:
                // Pass up to three uploaded image paths on to the submit request
                if ((this.activity.expertInfo != null) && (this.activity.expertInfo.status.equals("0")))
                {
                    // The upfile fields are added only when the upload result's status is "0".
                    // Otherwise requestParams gets none of them, but the submit still starts.
                    List images = this.activity.expertInfo.images;
                    if (images != null)
                        switch (images.size())
                        {
                            // A list with more than three images matches no case, so no upfile
                            // fields are added.
                            default:
                                break;
                            case 1:
                                // Unused slots are sent as empty strings, so upfile1 to upfile3
                                // are always all present when any of them is.
                                this.activity.requestParams.add(new BasicNameValuePair("upfile1", (String)images.get(0)));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile2", ""));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile3", ""));
                                break;
                            case 0:
                                this.activity.requestParams.add(new BasicNameValuePair("upfile1", ""));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile2", ""));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile3", ""));
                                break;
                            case 2:
                                this.activity.requestParams.add(new BasicNameValuePair("upfile1", (String)images.get(0)));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile2", (String)images.get(1)));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile3", ""));
                                break;
                            case 3:
                                this.activity.requestParams.add(new BasicNameValuePair("upfile1", (String)images.get(0)));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile2", (String)images.get(1)));
                                this.activity.requestParams.add(new BasicNameValuePair("upfile3", (String)images.get(2)));
                                break;
                        }
                }
                // Starts the submit on a new thread in every case 3. The handler thread is not
                // blocked by the network call.
                new Thread(this.activity.submitPlain).start();
                break;
            case 4:
                // The campaign line is shown only when flag is 1 and status is 0, and it is hidden
                // otherwise.
                if ((this.activity.helpLink.flag == 1) && (this.activity.helpLink.status == 0))
                {
                    this.activity.closeIcon.setVisibility(View.VISIBLE);
                    this.activity.closeText.setVisibility(View.VISIBLE);
                    // The title is placed inside an HTML string, so any markup in it is rendered.
                    this.activity.closeText.setText(Html.fromHtml("参加“" + this.activity.helpLink.title + "”活动"));
                }
                else
                {
                    this.activity.closeIcon.setVisibility(View.GONE);
                    this.activity.closeText.setVisibility(View.GONE);
                }
                // The info icon appears only when the link has non-empty content.
                if (this.activity.helpLink.content.equals("")) {
                    this.activity.infoIcon.setVisibility(View.GONE);
                } else {
                    this.activity.infoIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
