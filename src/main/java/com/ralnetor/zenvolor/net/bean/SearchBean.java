/*
 * Parsed data for one search result: title, page link, picture address, label, creation time and
 * read count, all strings returned as stored.
 */
package com.ralnetor.zenvolor.net.bean;

public class SearchBean extends BaseBean {

	private String contentTitle;
	private String contentLink;
	private String contentUrl;
	private String labelName;
	/**
	 * Held as a string even though it counts seconds, so it must be converted before building a
	 * date or comparing times.
	 */
	private String crtTm;
	/**
	 * Also text, so parse it before any arithmetic or sorting by count.
	 */
	private String contentReadNum;

	/**
	 * @return the contentTitle
	 */
	public String getContentTitle() {
		return contentTitle;
	}

	/**
	 * @return the contentLink, the article's page
	 */
	public String getContentLink() {
		return contentLink;
	}

	/**
	 * @return the contentUrl, the article's picture
	 */
	public String getContentUrl() {
		return contentUrl;
	}

	/**
	 * @return the labelName
	 */
	public String getLabelName() {
		return labelName;
	}

	/**
	 * @return the crtTm, the creation time in seconds
	 */
	public String getCrtTm() {
		return crtTm;
	}

	/**
	 * @return the contentReadNum
	 */
	public String getContentReadNum() {
		return contentReadNum;
	}

}
