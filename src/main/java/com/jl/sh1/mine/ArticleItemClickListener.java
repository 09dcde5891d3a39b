package com.jl.sh1.mine;

import android.view.View;
import android.widget.AdapterView;

import model.Article;

/**
 * 点击一篇文章：记下它，在该行弹出修改、删除菜单
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	final MyArticleActivity activity;

	ArticleItemClickListener(MyArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedArticle = (Article) parent.getItemAtPosition(position);
		activity.selectedPosition = activity.articles.indexOf(activity.selectedArticle);
		activity.status = activity.selectedArticle.status;
		activity.popupMenu.show(view);
	}
}
