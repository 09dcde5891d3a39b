package model;

import java.util.List;

//基本信息
	public class Record{
		public int type;
		public int sequence;
		public int position;
		public String title;
		public List<Detail> details;

		/**
		 * Leaves details null; use the five-argument constructor when the detail list is known.
		 */
		public Record(int type,int sequence,int position,String title){
			this.type=type;
			this.sequence=sequence;
			this.position=position;
			this.title=title;
		}

		public Record(int type,int sequence,int position,String title,List<Detail> details){
			this.type=type;
			this.sequence=sequence;
			this.position=position;
			this.title=title;
			this.details=details;
		}
	}
