/*
 * Holds a ranking response: the success, code and msg envelope plus a DataBean. The DataBean has
 * taday_rank, week_rank and month_rank integers, a brand_count, two date strings, three lists of
 * ranked DataEntity rows and a last7day list. All classes are plain beans whose setters store and
 * getters return the same references, lists included, so changes to a returned list show up in the
 * bean.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

public class TopListRes {

	private boolean success;
	private String code;
	private String msg;
	/**
	 * data starts null. DataBean and its nested rows are Serializable, but TopListRes itself is
	 * not.
	 */
	private DataBean data;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(DataBean data) {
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

	public DataBean getData() {
		return data;
	}

	public static class DataBean implements Serializable{

		/**
		 * The count and rank fields are primitive ints, so an unset rank reads as 0, and nothing
		 * here relates the ranks to brand_count.
		 */
		private int brand_count;
		private int taday_rank;
		private int week_rank;
		private int month_rank;
		private String week_date;
		private String month_date;
		/**
		 * The lists are declared only as List, so Java serialization of a DataBean succeeds only
		 * if the list objects passed to the setters are themselves serializable.
		 */
		private List<Last7dayEntity> last7day;
		private List<DataEntity> taday;
		private List<DataEntity> week;
		private List<DataEntity> month;

		public void setBrand_count(int brand_count) {
			this.brand_count = brand_count;
		}

		public void setTaday_rank(int taday_rank) {
			this.taday_rank = taday_rank;
		}

		public void setWeek_rank(int week_rank) {
			this.week_rank = week_rank;
		}

		public void setMonth_rank(int month_rank) {
			this.month_rank = month_rank;
		}

		public void setWeek_date(String week_date) {
			this.week_date = week_date;
		}

		public void setMonth_date(String month_date) {
			this.month_date = month_date;
		}

		public void setLast7day(List<Last7dayEntity> last7day) {
			this.last7day = last7day;
		}

		public void setTaday(List<DataEntity> taday) {
			this.taday = taday;
		}

		public void setWeek(List<DataEntity> week) {
			this.week = week;
		}

		public void setMonth(List<DataEntity> month) {
			this.month = month;
		}

		public int getBrand_count() {
			return brand_count;
		}

		public int getTaday_rank() {
			return taday_rank;
		}

		public int getWeek_rank() {
			return week_rank;
		}

		public int getMonth_rank() {
			return month_rank;
		}

		public String getWeek_date() {
			return week_date;
		}

		public String getMonth_date() {
			return month_date;
		}

		public List<Last7dayEntity> getLast7day() {
			return last7day;
		}

		public List<DataEntity> getTaday() {
			return taday;
		}

		public List<DataEntity> getWeek() {
			return week;
		}

		public List<DataEntity> getMonth() {
			return month;
		}

		/**
		 * One entry of the last7day series: a date string with an int count and an int ranking,
		 * both 0 when unset.
		 */
		public static class Last7dayEntity implements Serializable{

			private String date;
			private int count;
			private int ranking;

			public void setDate(String date) {
				this.date = date;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public void setRanking(int ranking) {
				this.ranking = ranking;
			}

			public String getDate() {
				return date;
			}

			public int getCount() {
				return count;
			}

			public int getRanking() {
				return ranking;
			}
		}

		public static class DataEntity implements Serializable{
			private String sale_amount;
			private String brand_cname;
			private String brand_no;
			private int rank;
			/**
			 * is_my is exposed through isIs_my, the boolean-getter form of its own name. It
			 * defaults to false, so a row never marked reads the same as one set to false.
			 */
			private boolean is_my;

			public void setSale_amount(String sale_amount) {
				this.sale_amount = sale_amount;
			}

			public void setBrand_cname(String brand_cname) {
				this.brand_cname = brand_cname;
			}

			public void setRank(int rank) {
				this.rank = rank;
			}

			public void setIs_my(boolean is_my) {
				this.is_my = is_my;
			}

			public void setBrand_no(String brand_no) {
				this.brand_no = brand_no;
			}

			public String getSale_amount() {
				return sale_amount;
			}

			public String getBrand_cname() {
				return brand_cname;
			}

			public int getRank() {
				return rank;
			}

			public boolean isIs_my() {
				return is_my;
			}

			public String getBrand_no() {
				return brand_no;
			}
		}
	}
}
