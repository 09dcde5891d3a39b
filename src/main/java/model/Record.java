/*
 * Holds one paged result: an error code, a total count, a page size, a reason and a list of Detail
 * entries.
 */
package model;

import java.util.List;

//基本信息
	public class Record{
		public int errorCode;
		public int totalCount;
		public int pageSize;
		public String reason;
		public List<Detail> details;

		/**
		 * Leaves details null, so callers must assign it before reading the list.
		 */
		public Record(int errorCode,int totalCount,int pageSize,String reason){
			this.errorCode=errorCode;
			this.totalCount=totalCount;
			this.pageSize=pageSize;
			this.reason=reason;
		}

		public Record(int errorCode,int totalCount,int pageSize,String reason,List<Detail> details){
			this.errorCode=errorCode;
			this.totalCount=totalCount;
			this.pageSize=pageSize;
			this.reason=reason;
			this.details=details;
		}
	}
