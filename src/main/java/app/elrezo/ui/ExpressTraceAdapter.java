/*
 * Draws a vertical timeline of CategoryNode steps, one exp_item row each, with time and text, a
 * circle icon, and connector lines above and below the circle. Position 0 is styled as the current
 * step, with its own colors and circle and no line above; the other rows use muted colors. The
 * last row drops its line below, so the timeline ends at its circle.
 */
package app.elrezo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.List;

import app.shop.model.CategoryNode;

public class ExpressTraceAdapter extends BaseAdapter {

	private List<CategoryNode> steps;
	private Context context;
	private ViewHolder holder;

	public ExpressTraceAdapter(Context context, List<CategoryNode> steps) {
		this.context = context;
		this.steps = steps;
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.exp_item,null);
			holder.time = (TextView) convertView.findViewById(R.id.exp_item_time);
			holder.context = (TextView) convertView.findViewById(R.id.exp_item_context);
			holder.circle = (ImageView) convertView.findViewById(R.id.exp_item_circle);
			holder.topLine = convertView.findViewById(R.id.exp_item_line0);
			holder.bottomLine = convertView.findViewById(R.id.exp_item_line1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch sets every color, icon and line visibility, so a recycled row shows nothing
		// left over from its earlier position. With three steps, row 0 hides the top line and
		// shows the bottom line, row 1 shows both, and row 2 shows the top line and hides the
		// bottom line.
		if (position == 0) {
			holder.time.setTextColor(Color.parseColor("#FF9C00"));
			holder.context.setTextColor(Color.parseColor("#FF9C00"));
			holder.circle.setImageResource(R.drawable.exp_circle0);
			// INVISIBLE keeps the top line's space in the layout, while GONE, used for the bottom
			// line, removes it.
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(position == steps.size() - 1 ? View.GONE : View.VISIBLE);
		} else {
			holder.time.setTextColor(Color.parseColor("#a4a4a4"));
			holder.context.setTextColor(Color.parseColor("#737373"));
			holder.circle.setImageResource(R.drawable.exp_circle1);
			holder.topLine.setVisibility(View.VISIBLE);
			// A one-step list takes the first branch, which also drops its line below.
			if (position == steps.size() - 1) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		}
		holder.context.setText(steps.get(position).value);
		holder.time.setText(steps.get(position).time);
		return convertView;
	}

	private static class ViewHolder {
		TextView time;
		TextView context;
		ImageView circle;
		View topLine;
		View bottomLine;
	}

}
