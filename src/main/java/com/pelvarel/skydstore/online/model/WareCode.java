/*
 * Holds one ware record as plain strings plus two int fields, and serves as a value object that
 * can be serialized, sorted and used as a hash key. Each constructor fills only the subset of
 * fields its caller supplies; every other String field stays null and every int field stays 0
 * until a setter writes it. Equality and hashing use wareId and warename together, while ordering
 * uses wareId alone, read as a decimal integer. No method here checks or converts the price, year
 * or flag strings.
 */
package com.pelvarel.skydstore.online.model;

import java.io.Serializable;

public class WareCode implements Comparable<WareCode>,Serializable{

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized
	 * WareCode objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4628157158314151101L;
	private String wareId ;				//货品ID
	private String wareno ;				//货号
	private String warename ;			//货品名称	
	private String units ;				//单位
	private String brandId ;			//品牌ID
	private String seasonName ;			//季节
	private String typeId ;				//品名ID
	private String accid ;				//科目ID
	private String prodYear ;			//年份
	private String prodNo ;				//批次ID
	private String enterSale ;			//批发价
	private String retailsale ;			//零售价
	private String remark ;				//备注
	private String noused ;				//禁用标志
	private String sizeGroupNo ;		//尺码组ID
	private String sale1;				//附加单价1
	private String sale2;				//附加单价2
	private String sale3;				//附加单价3
	private String sale4;				//附加单价4
	private String sale5;				//附加单价5
	/**
	 * A constructor that does not set page leaves it at 0, which callers cannot tell apart from an
	 * explicit page 0.
	 */
	private int page ;					//页签ID
	private String brandName ;			//品牌名
	private String typeName;			//品名名
	/**
	 * colorid0, sizeid0, colorname, sizename, color, locale, imgName and date are set by no
	 * constructor, so they read as null, or 0 for date, until their setters are called.
	 */
	private String colorid0 ;			//颜色ID
	private String sizeid0;				//尺码ID
	private String colorname ;			//颜色名称
	private String sizename;			//尺码名称
	private String color ;			//颜色代码
	private String downEnabled;		//下架失败原因
	private String locale ;			//货位信息
	private String imgName ;			//图片缩略图名称
	private int date ;				//下架日期

	/**
	 * Full constructor: retailSale comes before enterSale and proadNo is stored in prodNo;
	 * brandName, downEnabled and the color and size fields are left unset.
	 */
	public WareCode(String wareId, 
			String wareno, 
			String warename, 
			String units, 
			String brandId,
			String seasonName, 
			String typeId, 
			String typeName, 
			String accId, 
			String prodYear,
			String proadNo, 
			String retailSale, 
			String enterSale, 
			String remark, 
			String noused,
			String sizeGroupNo,
			String sale1,
			String sale2,
			String sale3,
			String sale4,
			String sale5,
			int page) {
		super();
		this.wareId = wareId;
		this.wareno = wareno;
		this.warename = warename;
		this.units = units;
		this.brandId = brandId;
		this.seasonName = seasonName;
		this.typeId = typeId;
		this.typeName = typeName;
		this.accid = accId;
		this.prodYear = prodYear;
		this.prodNo = proadNo;
		this.retailsale = retailSale;
		this.enterSale = enterSale;
		this.remark = remark;
		this.noused = noused;
		this.sizeGroupNo = sizeGroupNo;
		this.sale1 = sale1;
		this.sale2 = sale2;
		this.sale3 = sale3;
		this.sale4 = sale4;
		this.sale5 = sale5;
		this.page = page;
	}
	//创建一个货品编码代码
	public WareCode( String wareId,
			String wareNo ,
			String wareName,
			String unit,
			String typeId,
			String typeName,
			String brandId,
			String brandName,
			String seasonName, 
			String prodYear,
			String prodNo,
			String sizeGroupNo,
			String enterSale,
			String retailSale,
			String sale1,
			String sale2,
			String sale3,
			String sale4,
			String sale5,
			String downEnabled,
			String noused){
		super();
		// Unlike the first constructor, this one also fills brandName and downEnabled, takes
		// enterSale before retailSale, and leaves accid and remark null and page at 0.
		this.wareId = wareId;
		this.wareno = wareNo;
		this.warename = wareName;
		this.units = unit;
		this.typeId = typeId ;
		this.typeName = typeName; 
		this.brandId = brandId ;
		this.brandName = brandName;
		this.seasonName = seasonName;
		this.prodYear = prodYear;
		this.prodNo = prodNo;
		this.sizeGroupNo = sizeGroupNo;
		this.enterSale = enterSale;
		this.retailsale = retailSale;
		this.sale1 = sale1;
		this.sale2 = sale2;
		this.sale3 = sale3;
		this.sale4 = sale4;
		this.sale5 = sale5;
		this.downEnabled = downEnabled;
		this.noused = noused;
	}
	//创建一个货品编码代码
	public WareCode( String wareId,
			String wareNo ,
			String wareName,
			String unit,
			String typeId,
			String typeName,
			String brandId,
			String brandName,
			String seasonName, 
			String prodYear,
			String prodNo,
			String sizeGroupNo,
			String enterSale,
			String retailSale,
			String sale1,
			String sale2,
			String sale3,
			String sale4,
			String sale5,
			int page,String noused){
		super();
		// Same argument order as the constructor above, except that an int page replaces
		// downEnabled, which stays null here.
		this.wareId = wareId;
		this.wareno = wareNo;
		this.warename = wareName;
		this.units = unit;
		this.typeId = typeId ;
		this.typeName = typeName; 
		this.brandId = brandId ;
		this.brandName = brandName;
		this.seasonName = seasonName;
		this.prodYear = prodYear;
		this.prodNo = prodNo;
		this.sizeGroupNo = sizeGroupNo;
		this.enterSale = enterSale;
		this.retailsale = retailSale;
		this.sale1 = sale1;
		this.sale2 = sale2;
		this.sale3 = sale3;
		this.sale4 = sale4;
		this.sale5 = sale5;
		this.page = page;
		this.noused = noused;
	}
	
	//创建一个货品编码代码
	public WareCode( String wareNo ,
					 String wareName,
					 String typeId,
					 String typeName,
					 String brandId,
					 String brandName,
					 String seasonName, 
					 String prodYear){
		super();
		// Summary form with no wareId: an object built here hashes to 0 through the null id, and
		// compareTo throws NumberFormatException on it because Integer.parseInt rejects null.
		this.wareno = wareNo;
		this.warename = wareName;
		this.typeId = typeId ;
		this.typeName = typeName; 
		this.brandId = brandId ;
		this.brandName = brandName;
		this.seasonName = seasonName;
		this.prodYear = prodYear;
	}
	//按货号检索
	public WareCode(String wareId,String wareno,String warename,String units,String brandName,String retailsale,String noused,int date){
		super();
		this.wareId = wareId;
		this.wareno = wareno;
		this.warename = warename;
		this.units = units;
		this.brandName = brandName; 
		this.retailsale = retailsale;
		this.noused = noused;
		this.page = date;
	}


	//按货名的检索
	public WareCode(String wareid, String warename, String wareno,  String brandName, String TypeName) {
		super();
		this.wareId = wareid;
		this.warename = warename;
		this.wareno = wareno;
		this.brandName= brandName;
		this.typeName = TypeName;
	}
	
	//按拼音检索
	public WareCode(String wareid, String warename, String wareno,  String brandName, String retailsale,String noused,String units) {
		super();
		this.wareId = wareid;
		this.warename = warename;
		this.wareno = wareno;
		this.brandName= brandName;
		this.retailsale = retailsale;
		this.noused = noused;
		this.units = units;
	}
	
	//货品检索后的---------id,wareno,warename,brandname
	public WareCode(String wareid,String wareno,String warename,String brandname){
		super();
		this.wareId=wareid;
		this.wareno = wareno;
		this.warename = warename;
		this.brandName = brandname ;
	}

	public String getWareno() {
		return wareno;
	}
	public void setWareno(String wareno) {
		this.wareno = wareno;
	}
	public String getWarename() {
		return warename;
	}
	public void setWarename(String warename) {
		this.warename = warename;
	}
	
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getSeasonName() {
		return seasonName;
	}
	public void setSeasonName(String seasonName) {
		this.seasonName = seasonName;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getAccid() {
		return accid;
	}
	public void setAccid(String accid) {
		this.accid = accid;
	}
	public String getProdYear() {
		return prodYear;
	}
	public void setProdYear(String prodYear) {
		this.prodYear = prodYear;
	}
	public String getProdNo() {
		return prodNo;
	}
	public void setProdNo(String prodNo) {
		this.prodNo = prodNo;
	}
	public String getRetailsale() {
		return retailsale;
	}
	public void setRetailsale(String retailsale) {
		this.retailsale = retailsale;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getNoused() {
		return noused;
	}
	public void setNoused(String noused) {
		this.noused = noused;
	}
	public String getSizeGroupNo() {
		return sizeGroupNo;
	}
	public void setSizeGroupNo(String sizeGroupNo) {
		this.sizeGroupNo = sizeGroupNo;
	}
	public String getWareId() {
		return wareId;
	}
	public void setWareId(String wareId) {
		this.wareId = wareId;
	}
	public String getSale1() {
		return sale1;
	}
	public void setSale1(String sale1) {
		this.sale1 = sale1;
	}
	public String getSale2() {
		return sale2;
	}
	public void setSale2(String sale2) {
		this.sale2 = sale2;
	}
	public String getSale3() {
		return sale3;
	}
	public void setSale3(String sale3) {
		this.sale3 = sale3;
	}
	public String getSale4() {
		return sale4;
	}
	public void setSale4(String sale4) {
		this.sale4 = sale4;
	}
	public String getSale5() {
		return sale5;
	}
	public void setSale5(String sale5) {
		this.sale5 = sale5;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public String getEnterSale() {
		return enterSale;
	}
	public void setEnterSale(String enterSale) {
		this.enterSale = enterSale;
	}

	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getDownEnabled() {
		return downEnabled;
	}
	public void setDownEnabled(String downEnabled) {
		this.downEnabled = downEnabled;
	}
	
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	//货位信息的读取和保存
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	@Override
	public int compareTo(WareCode another) {
		// Both ids must be decimal int strings: a null, blank, non-numeric or out-of-range id
		// makes Integer.parseInt throw NumberFormatException. Parsing gives numeric order, so ids
		// "9" and "12" sort as 9 before 12, whereas comparing the strings would put "12" first.
		Integer num1 = Integer.parseInt(this.getWareId());
		Integer num2 = Integer.parseInt(another.getWareId());
		
		return num1.compareTo(num2);
	}
	
	@Override
	public int hashCode() {
		// Multiplies the two field hashes, so a null wareId or warename yields 0; equal objects
		// share both fields and therefore the same hash, and int overflow simply wraps.
		return (this.wareId == null ? 0 : this.wareId.hashCode())
				* (this.warename == null ? 0 : this.warename.hashCode());
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		// Exact class match, so an instance of a subclass never equals a plain WareCode even with
		// the same fields.
		if(this.getClass() != obj.getClass()) return false;
		WareCode wareCode = (WareCode)obj;
		// Null-safe comparison: two null ids count as equal, a null against a non-null id does
		// not; warename below follows the same rule.
		if(this.wareId == null){
			if(wareCode.wareId != null) return false;
		}else if(!this.wareId.equals(wareCode.wareId))
			return false;
		if(this.warename == null){
			if(wareCode.warename != null) return false;
		}else if(!this.warename.equals(wareCode.warename))
			return false;
		return true;
	}

	public String getColorid0() {
		return colorid0;
	}
	public void setColorid0(String colorid0) {
		this.colorid0 = colorid0;
	}
	public String getSizeid0() {
		return sizeid0;
	}
	public void setSizeid0(String sizeid0) {
		this.sizeid0 = sizeid0;
	}
	
	public String getColorname() {
		return colorname;
	}
	public void setColorname(String colorname) {
		this.colorname = colorname;
	}
	public String getSizename() {
		return sizename;
	}
	public void setSizename(String sizename) {
		this.sizename = sizename;
	}
	
	
	/**
	 * Static accessor for the serialization id; it reads the constant and does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getDate() {
		return date;
	}
	public void setDate(int date) {
		this.date = date;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	
}
