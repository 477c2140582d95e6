/*
 * Serializable response wrapper for a shop list: a success flag, a code and message, and a list of
 * shop entries, each carrying its own brand list. Every level implements Serializable, so the
 * whole tree can pass through Java serialization as long as the lists it holds are serializable
 * too. Field names copy the keys of the sample JSON above, underscores included, and each private
 * field is reached only through its plain getter and setter.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataShopRes implements Serializable {

	/**
	 * success : true
	 * code : 0
	 * msg : string
	 * data : [{"shop_no":"string","shop_name":"string","floor":"string","can_show_data":true,"can_show_top":true,"brand_list":[{"brand_no":"string","brand_name":"string"}]}]
	 */

	private boolean success;
	/**
	 * Held as text here, while the floor ranking response keeps its code as an int; the sample
	 * value 0 fits both, so compare it as a String, for example "0".equals(getCode()).
	 */
	private String code;
	private String msg;
	private List<FloorEntity> data;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(List<FloorEntity> data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<FloorEntity> getData() {
		return data;
	}

	/**
	 * One shop entry; both boolean flags default to false when their setters are never called, so
	 * an unset flag cannot be told apart from an explicit false.
	 */
	public static class FloorEntity implements Serializable {
		/**
		 * shop_no : string
		 * shop_name : string
		 * floor : string
		 * can_show_data : true
		 * can_show_top : true
		 * brand_list : [{"brand_no":"string","brand_name":"string"}]
		 */

		private String shop_no;
		private String shop_name;
		private String floor;
		private boolean can_show_data;
		private boolean can_show_top;
		/**
		 * Declared as the concrete ArrayList, so the setter accepts only an ArrayList and not any
		 * other List.
		 */
		private ArrayList<BrandListEntity> brand_list;

		public void setShop_no(String shop_no) {
			this.shop_no = shop_no;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}

		public void setCan_show_data(boolean can_show_data) {
			this.can_show_data = can_show_data;
		}

		public void setCan_show_top(boolean can_show_top) {
			this.can_show_top = can_show_top;
		}

		public void setBrand_list(ArrayList<BrandListEntity> brand_list) {
			this.brand_list = brand_list;
		}

		public String getShop_no() {
			return shop_no;
		}

		public String getShop_name() {
			return shop_name;
		}

		public String getFloor() {
			return floor;
		}

		public boolean isCan_show_data() {
			return can_show_data;
		}

		public boolean isCan_show_top() {
			return can_show_top;
		}

		public ArrayList<BrandListEntity> getBrand_list() {
			return brand_list;
		}

		public static class BrandListEntity implements Serializable {
			/**
			 * brand_no : string
			 * brand_name : string
			 */

			private String brand_no;
			private String brand_name;

			public void setBrand_no(String brand_no) {
				this.brand_no = brand_no;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public String getBrand_no() {
				return brand_no;
			}

			public String getBrand_name() {
				return brand_name;
			}
		}
	}
}
