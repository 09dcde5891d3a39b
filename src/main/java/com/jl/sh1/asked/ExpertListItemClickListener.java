package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.Expert;

/**
 * Opens ExpertDetailActivity for the tapped row and passes the expert's id as "expert_id".
 */
class ExpertListItemClickListener
        implements AdapterView.OnItemClickListener
{
    final ExepertListActivity activity;

    ExpertListItemClickListener(ExepertListActivity paramExepertListActivity)
    {
        this.activity = paramExepertListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Expert localExpert = (Expert)paramAdapterView.getItemAtPosition(paramInt);
        // Rows that yield no Expert item are ignored.
        if (localExpert != null)
        {
            Intent localIntent = new Intent(this.activity.getApplicationContext(), ExpertDetailActivity.class);
            localIntent.putExtra("expert_id", localExpert.id);
            this.activity.startActivity(localIntent);
        }
    }
}
