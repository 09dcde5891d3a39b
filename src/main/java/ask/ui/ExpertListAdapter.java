/*
 * Binds a list of experts to rows with a circular avatar, name, answer count with adoption rate,
 * and an ask button. Rows reuse an inflated layout through a holder kept in the view tag. Each
 * bind attaches a fresh AskExpertClickListener for that row's expert, which handles the login and
 * self-question checks.
 */
package ask.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.jl.shop.R;
import model.Expert;

import java.util.List;

/**
 * 专家列表适配器
 */

public class ExpertListAdapter extends BaseAdapter {

    /**
     * Holder of the row being bound, reassigned at the start of each getView call.
     */
    private ExpertViewHolder holder;
    private List<Expert> experts;
    Context context;

    public ExpertListAdapter(Activity context, List<Expert> experts) {
        this.experts = experts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return experts == null ? 0 : experts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; other out-of-range positions throw from List.get.
        return experts == null || experts.size() == 0 ? null : experts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row inflates the layout and looks up its views; a recycled row takes the
        // holder from its tag.
        if (convertView == null) {
            holder = new ExpertViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exepertlist_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.expert_name);
            holder.resultView = (TextView) convertView.findViewById(R.id.expert_result);
            holder.headView = (ImageView) convertView.findViewById(R.id.expert_head);
            holder.askButton = (TextView) convertView.findViewById(R.id.askToexpert);
            convertView.setTag(holder);
        } else {
            holder = (ExpertViewHolder) convertView.getTag();
        }
        Expert expert = experts.get(position);
        ImageLoader.with(context).load(expert.headUrl).transform(new GlideCircleTransform(context)).placeholder(R.drawable.tx1_120)
                .error(R.drawable.tx1_120).into(holder.headView);
        holder.nameView.setText(expert.name);
        // E.g. answerCount 12 and adoptRate 80 give 回答问题：12    采纳率：80, meaning answered questions
        // and adoption rate.
        holder.resultView.setText("回答问题：" + expert.answerCount + "    采纳率：" + expert.adoptRate);

        // The listener is replaced on each bind, so a recycled row always asks the expert now at
        // this position.
        holder.askButton.setOnClickListener(new AskExpertClickListener(this, expert));

        return convertView;
    }

    private static class ExpertViewHolder {
        TextView nameView;
        TextView resultView;
        TextView askButton;
        ImageView headView;
    }
}
