/*
 * Handles the ask button on an expert row. A logged-out user is sent to login, and a user whose
 * stored USERNAME matches the expert gets a toast refusing questions to oneself. Anyone else opens
 * NewAskActivity with flag 1, the expert's price as money and the expert id.
 */
package ask.ui;

import android.content.Intent;
import android.view.View;

import app.api.ToastUtil;
import app.data.CommonUtils;
import model.Expert;
import prefs.EncryptedPreferences;

import com.jl.sh1.asked.NewAskActivity;

class AskExpertClickListener implements View.OnClickListener {
    private final Expert expert;
    final ExpertListAdapter adapter;

    AskExpertClickListener(ExpertListAdapter adapter, final Expert expert) {
        this.adapter = adapter;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isLoggedIn(adapter.context))
            CommonUtils.openLogin(adapter.context);
        else {
            if (expert.username.equals(new EncryptedPreferences(adapter.context).getString("USERNAME", "")))
                ToastUtil.showToast(adapter.context, "请不要给自己提问！");
            else {
                Intent intent = new Intent(adapter.context, NewAskActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("money", expert.price);
                intent.putExtra("expert_id", expert.id);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a plain Context, the declared
                // type of adapter.context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
            }
        }
    }
}
