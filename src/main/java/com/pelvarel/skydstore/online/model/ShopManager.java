/*
 * Holds four String fields with plain getters and setters; list-like values arrive as single
 * delimited strings that callers split themselves.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class ShopManager implements Serializable{
		private static final long serialVersionUID = -8745378188698270415L;

		/**
		 * With '|' between entries and ';' inside one, "1;North|2;South" splits into two entries,
		 * giving HOUSEID 1 and 2.
		 */
		private String HOUSELIST; //返回 HOUSEID; HOUSENAME|HOUSEID;HOUSENAME
	    private String TYPELIST; //返回 TYPENAME 可直接进行显示|VTID;VTNAME
	    /**
	     * A String here, so test it as "0" or "1" text rather than as a number.
	     */
	    private String VIEWTAG; //返店铺分区类型列表|是否检索分类, 0=此店铺无分类,1=此店铺多分类
	    private String MANAGERLIST ; //店长列表


		public String getVIEWTAG() {
			return VIEWTAG;
		}

		public void setVIEWTAG(String VIEWTAG) {
			this.VIEWTAG = VIEWTAG;
		}


		public void setHOUSELIST(String HOUSELIST) {
			this.HOUSELIST = HOUSELIST;
		}
		public String getHOUSELIST() {
			return HOUSELIST;
		}
		public void setTYPELIST(String TYPELIST) {
			this.TYPELIST = TYPELIST;
		}
		public String getTYPELIST() {
			return TYPELIST;
		}
		public void setMANAGERLIST(String MANAGERLIST) {
			this.MANAGERLIST = MANAGERLIST;
		}
		public String getMANAGERLIST() {
			return MANAGERLIST;
		}


	    
}
