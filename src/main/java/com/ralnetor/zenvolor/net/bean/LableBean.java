/*
 * Parsed label data: an id and a display name, both strings returned unchanged.
 */
package com.ralnetor.zenvolor.net.bean;

public class LableBean extends BaseBean {

	private String labelId;
	private String labelName;

	/**
	 * @return the labelId
	 */
	public String getLabelId() {
		return labelId;
	}

	/**
	 * @return the labelName
	 */
	public String getLabelName() {
		return labelName;
	}

}
