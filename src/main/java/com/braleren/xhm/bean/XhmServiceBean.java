/*
 * Holds an int type next to a list of CommonServiceRes.CommonBean and one
 * XhmServiceListRes.ServiceBean. Nothing in the class links type to which of the two is set, so
 * either may be null, and type defaults to 0.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class XhmServiceBean {
	private int type;
	private List<CommonServiceRes.CommonBean> commonserviceList;
	private XhmServiceListRes.ServiceBean serviceBean;

	public XhmServiceListRes.ServiceBean getServiceBean() {
		return serviceBean;
	}

	public void setServiceBean(XhmServiceListRes.ServiceBean serviceBean) {
		this.serviceBean = serviceBean;
	}

	public List<CommonServiceRes.CommonBean> getCommonserviceList() {
		return commonserviceList;
	}

	public void setCommonserviceList(List<CommonServiceRes.CommonBean> commonserviceList) {
		this.commonserviceList = commonserviceList;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
