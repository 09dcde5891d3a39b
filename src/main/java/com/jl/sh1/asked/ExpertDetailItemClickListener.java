/*
 * Opens AskDetailActivity for a tapped question whose status is 1 and passes its id as "newsid".
 * Any other status shows a toast saying the item was deleted or not approved.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.ToastUtil;
import model.AskItem;

class ExpertDetailItemClickListener
        implements AdapterView.OnItemClickListener
{
    final ExpertDetailActivity activity;

    ExpertDetailItemClickListener(ExpertDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A row that yields no item does nothing.
        AskItem item = (AskItem)parent.getItemAtPosition(position);
        if (item != null) {
            if (item.status == 1)
            {
                Intent intent = new Intent(this.activity.getApplicationContext(), AskDetailActivity.class);
                intent.putExtra("newsid", item.id);
                this.activity.startActivity(intent);
            }
            else
            {
                ToastUtil.showToast(this.activity.getApplicationContext(), "您访问的信息已删除或未通过审核！");
            }
        }
    }
}
