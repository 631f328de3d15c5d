/*
 * Response bean for the label request; Gson fills lables from the JSON field of that name and
 * leaves it null when the field is absent.
 */
package com.ralnetor.zenvolor.net.bean;

import java.util.ArrayList;

public class PartyLableBean extends BaseBean {
	
	private ArrayList<LableBean> lables;

	/**
	 * @return the lables
	 */
	public ArrayList<LableBean> getLables() {
		return lables;
	}

	/**
	 * @param lables the lables to set
	 */
	public void setLables(ArrayList<LableBean> lables) {
		this.lables = lables;
	}

}
