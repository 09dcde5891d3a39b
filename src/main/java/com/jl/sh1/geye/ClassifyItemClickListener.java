/*
 * Opens GeyeClassifyListActivity for a tapped category. The intent carries the category title, the
 * shop id, the category id and flags marking the request as coming from a search on the classify
 * screen.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.ClassifyItem;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener{
	private  final ShopClassifyActivity shopClassifyActivity;
	ClassifyItemClickListener(ShopClassifyActivity myActivity){
		this.shopClassifyActivity=myActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, 
			View view, int location, long prop) {
			ClassifyItem item = (ClassifyItem)parent.getItemAtPosition(location); 

            Intent intent = new Intent(shopClassifyActivity.getApplicationContext(),GeyeClassifyListActivity.class);
			// Nothing opens when the adapter has no item at the position; the extras are then read
			// from classifies at that same index.
			if (item != null) {
			
				// Titles longer than 12 characters are cut
				if (shopClassifyActivity.classifies.get(location).name.length()>12) {
					// Example: a 15-character name is passed as its first 12 characters, as a
					// CharSequence from subSequence(0, 12).
					intent.putExtra("title", shopClassifyActivity.classifies.get(location).name.subSequence(0, 12));
				}else {
					intent.putExtra("title", shopClassifyActivity.classifies.get(location).name);
				}
				
				intent.putExtra("isfromsearch", true);
				intent.putExtra("isfrom", "ClassfyFragment");
				intent.putExtra("shopid", shopClassifyActivity.shopId);
				intent.putExtra("cid", shopClassifyActivity.classifies.get(location).id);
				shopClassifyActivity.startActivity(intent);
			} 
	}
}
