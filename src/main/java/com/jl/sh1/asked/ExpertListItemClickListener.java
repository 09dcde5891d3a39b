/*
 * Opens ExpertDetailActivity for the tapped expert and passes its id as the "expert_id" extra. A
 * row that yields no expert is ignored.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.Expert;

class ExpertListItemClickListener
        implements AdapterView.OnItemClickListener
{
    final ExepertListActivity activity;

    ExpertListItemClickListener(ExepertListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast assumes that the list adapter holds Expert objects.
        Expert expert = (Expert)parent.getItemAtPosition(position);
        if (expert != null)
        {
            Intent intent = new Intent(this.activity.getApplicationContext(), ExpertDetailActivity.class);
            intent.putExtra("expert_id", expert.id);
            this.activity.startActivity(intent);
        }
    }
}
