/*
 * Handles the tap that asks the expert shown on ExpertDetailActivity a question. A logged-out user
 * is sent to login, a user viewing their own expert page gets a toast, and anyone else gets
 * NewAskActivity with flag 1, the expert's price as text and the expert id.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;

import app.api.ToastUtil;
import app.data.CommonUtils;
import prefs.AppPreferences;

class ExpertAskClickListener
        implements View.OnClickListener
{
    final ExpertDetailActivity activity;

    ExpertAskClickListener(ExpertDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // When not logged in, only the login screen opens, even if the expert is already loaded.
        if (!CommonUtils.isLoggedIn(this.activity.getApplicationContext())) {
            CommonUtils.openLogin(this.activity.getApplicationContext());
        } else if (this.activity.expert != null) {
            // The expert id is turned into text and compared with the stored USERID string.
            if (new StringBuilder(String.valueOf(this.activity.expert.id)).toString().equals(new AppPreferences(this.activity.getApplicationContext()).getString("USERID", ""))) {
                ToastUtil.showToast(this.activity.getApplicationContext(), "请不要给自己提问！");
            } else {
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), NewAskActivity.class).putExtra("flag", 1).putExtra("money", new StringBuilder(String.valueOf(this.activity.expert.price)).toString()).putExtra("expert_id", this.activity.expert.id));
            }
        }
    }
}
