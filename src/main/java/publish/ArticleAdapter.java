/*
 * Binds a list of Article objects to rows that show a title, a time and a review-status badge.
 * getView inflates a row only when no recycled view is passed in. It caches the row's three
 * TextViews in a holder stored as the view's tag, then fills them from the article at that
 * position.
 */
package publish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import model.Article;

import java.util.List;

/**
 * 稿件列表适配器，显示标题、时间和审核状态
 */
public class ArticleAdapter extends BaseAdapter {

	private Context context;
	private List<Article> articles;
	/**
	 * Shared across calls and reassigned on every getView, so it only refers to the row currently
	 * being bound.
	 */
	private ArticleViewHolder holder;

	public ArticleAdapter(Context context, List<Article> articles) {
		this.articles = articles;
		this.context = context;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.aiticle_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			holder.flag = (TextView) convertView.findViewById(R.id.article_flag);
			holder.time = (TextView) convertView.findViewById(R.id.article_time);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		Article atc = articles.get(position);
		holder.title.setText(atc.title);
		holder.time.setText(atc.time);
		// Reset first because a recycled row may have had its badge hidden by an article with
		// status -1.
		holder.flag.setVisibility(View.VISIBLE);
		// Status -1 hides the badge, while 0, 1 and 2 show under review, passed and rejected, each
		// with its own shape and colour. Any other value keeps whatever text and style the reused
		// row last had.
		switch (atc.status) {
		case -1:
			holder.flag.setVisibility(View.GONE);
			break;
		case 0:
			holder.flag.setBackgroundResource(R.drawable.article_shape1);
			holder.flag.setTextColor(Color.parseColor("#ff5a00"));
			holder.flag.setText("审核中");
			break;
		case 1:
			holder.flag.setBackgroundResource(R.drawable.article_shape2);
			holder.flag.setTextColor(Color.parseColor("#0ca316"));
			holder.flag.setText("已通过");
			break;
		case 2:
			holder.flag.setBackgroundResource(R.drawable.article_shape3);
			holder.flag.setTextColor(Color.parseColor("#a7a7a6"));
			holder.flag.setText("未通过");
			break;

		default:
			break;
		}
		
		return convertView;
	}

	private static class ArticleViewHolder {
		TextView title;
		TextView flag;
		TextView time;
	}

}
