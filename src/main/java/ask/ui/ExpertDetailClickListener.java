/*
 * Opens ExpertDetailActivity for the expert who wrote an answer, passing ask.expertId as
 * expert_id. AskListAdapter attaches it to the avatar only in mode 1 with a non-zero expertId, and
 * NEW_TASK allows starting from a plain Context.
 */
package ask.ui;

import android.content.Intent;
import android.view.View;

import model.AskItem;

import com.jl.sh1.asked.ExpertDetailActivity;

    class ExpertDetailClickListener implements View.OnClickListener {
        private final AskItem ask;
        final AskListAdapter adapter;

        ExpertDetailClickListener(AskListAdapter adapter, final AskItem ask) {
            this.adapter = adapter;
            this.ask = ask;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.context, ExpertDetailActivity.class);
            intent.putExtra("expert_id", ask.expertId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
    }
