/*
 * Wraps the search results. PartySearchRequest builds it by hand from a top-level JSON array, so
 * Gson does not map this class.
 */
package com.ralnetor.zenvolor.net.bean;

import java.util.List;

public class PartySearchBean extends BaseBean {

	private List<SearchBean> contents;

	/**
	 * @return the contents
	 */
	public List<SearchBean> getContents() {
		return contents;
	}

	/**
	 * @param contents the contents to set
	 */
	public void setContents(List<SearchBean> contents) {
		this.contents = contents;
	}
	
	
}
