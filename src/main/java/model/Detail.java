package model;

//详细信息
	public class Detail{
		public String category;
		public String tag;
		public String author;
		public String summary;
		public String source;
		public String url;
		public String imageUrl;
		public String createTime;
		public String extra;
		public String status;
		public String remark;
		public String updateTime;

		/**
		 * category and tag are never set here and stay null; every other field is taken from the
		 * arguments in the same order.
		 */
		public Detail(String author,String summary,String source,String url,String imageUrl,String createTime,String extra,String status,String remark,String updateTime){
			this.author=author;
			this.summary=summary;
			this.source=source;
			this.url=url;
			this.imageUrl=imageUrl;
			this.createTime=createTime;
			this.extra=extra;
			this.status=status;
			this.remark=remark;
			this.updateTime=updateTime;
		}
	}
