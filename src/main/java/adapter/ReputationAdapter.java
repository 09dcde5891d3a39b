/*
 * Binds GradeItem rows showing buyer, content, time and item name, plus an update label that opens
 * the evaluation screen through ReputationEvalClickListener. Whether the label shows depends on
 * type, the item's pgCount and its days value. The two-argument constructor leaves type at 0,
 * which always hides the label.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.shop.R;

import bean.GradeItem;

import java.util.List;

/************************************************************************
**@description 交易信誉列表适配器
************************************************************************/
public class ReputationAdapter extends BaseAdapter {

	private List<GradeItem> items;
	
	/**
	 * Package-visible because ReputationEvalClickListener starts its activity from this context.
	 */
	Context context;
	
	private ReputationViewHolder holder;
	
	private static class ReputationViewHolder{
		TextView buyerView;
		TextView contentView;
		TextView timeView;
		TextView nameView;
		TextView updateView;
	}
	
	/**
	 * Also read by ReputationEvalClickListener to choose the flag it sends.
	 */
	int type=0;
	
	public ReputationAdapter(Context context,List<GradeItem> items){
		this.items=items;
		this.context=context;
	}
	
	public ReputationAdapter(Context context,List<GradeItem> items,int type){
		this.items=items;
		this.context=context;
		this.type=type;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ReputationViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.reputation_item, null);
			holder.buyerView = (TextView)convertView.findViewById(R.id.item_buyer);
			holder.contentView = (TextView)convertView.findViewById(R.id.item_content);
			holder.timeView = (TextView)convertView.findViewById(R.id.item_time);
			holder.nameView = (TextView)convertView.findViewById(R.id.item_name);
			holder.updateView = (TextView)convertView.findViewById(R.id.item_updata);
			convertView.setTag(holder);
		}else{
			holder = (ReputationViewHolder)convertView.getTag();
		}
		GradeItem item = items.get(position);
		holder.buyerView.setText("买家："+item.buyer);
		holder.contentView.setText(item.content);
		holder.timeView.setText(item.time);
		holder.nameView.setText(item.itemName);
		
		// Rules: type 0 or pgCount 1 always hides the label. For type 1, pgCount -1 shows it, and
		// pgCount 0 shows it only when days <= 7. Any other type shows it when days <= 30.
		// Example: pgCount 0 with days 8 hides it under type 1 but shows it under type 2.
		if(type==0 || item.pgCount==1){
			holder.updateView.setVisibility(View.GONE);
		}else{
			if(type==1){
				// Under type 1, pgCount values other than -1 and 0 leave the visibility as it
				// already was.
				switch(item.pgCount){
				case -1:
					holder.updateView.setVisibility(View.VISIBLE);
					break;
				case 0:
					if(item.days<=7){
						holder.updateView.setVisibility(View.VISIBLE);
					}else{
						holder.updateView.setVisibility(View.GONE);
					}
					break;
				}
			}else {
				if(item.days<=30){
					holder.updateView.setVisibility(View.VISIBLE);
				}else{
					holder.updateView.setVisibility(View.GONE);
				}
			}
			
			// Attached whenever the first rule does not hide the label, including when a later
			// rule sets it to gone.
			holder.updateView.setOnClickListener(new ReputationEvalClickListener(this,item));
		}
		return convertView;
	}

}
