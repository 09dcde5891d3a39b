/*
 * Opens OrderEvalActivity for one grade item, sending flag 3 when the adapter's type is 1 and 4
 * otherwise, along with the item's name, order id, content, pgCount and pgId.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.jl.shop.OrderEvalActivity;

import bean.GradeItem;

/************************************************************************
**@description 交易信息――评价管理点击事件
************************************************************************/
class ReputationEvalClickListener implements View.OnClickListener{
	private final GradeItem item;
	final ReputationAdapter owner;
	ReputationEvalClickListener(ReputationAdapter owner,GradeItem item){
		this.owner = owner;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,OrderEvalActivity.class);
		if(owner.type == 1){
			intent.putExtra("flag", 3);
		}else{
			intent.putExtra("flag", 4);
		}
		intent.putExtra("name", item.name);
		intent.putExtra("oid", item.orderId);
		intent.putExtra("pg_des", item.content);
		intent.putExtra("pg_count", item.pgCount);
		intent.putExtra("pg_id",item.pgId);
		// Needed because the adapter's Context may not be an Activity, and starting an activity
		// from such a context requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}
}
