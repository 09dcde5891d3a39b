/*
 * Plain data holder for one detail entry, with every field a public String. The constructor sets
 * every field except category and tag, which stay null until assigned directly. Detail objects are
 * collected in Record.details.
 */
package model;

//详细信息
	public class Detail{
		public String category;
		public String tag;
		public String id;
		public String title;
		public String message;
		public String sendTime;
		public String parameters;
		public String oid;
		public String cid;
		public String adminName;
		public String tp;
		public String tpid;

		public Detail(String id,String title,String message,String sendTime,String parameters,String oid,String cid,String adminName,String tp,String tpid){
			this.id=id;
			this.title=title;
			this.message=message;
			this.sendTime=sendTime;
			this.parameters=parameters;
			this.oid=oid;
			this.cid=cid;
			this.adminName=adminName;
			this.tp=tp;
			this.tpid=tpid;
		}
	}
