/*
 * Parsed data for one home-page channel: id, title, type and icon address. All are kept as strings
 * and returned unchanged, so a channel type must be compared as text, not as a number.
 */
package com.ralnetor.zenvolor.net.bean;

public class ChannelBean extends BaseBean {

	private String channelId;
	private String channelTitle;
	private String channelType;
	private String channelUrl;

	/**
	 * @return the channelId
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * @return the channelTitle
	 */
	public String getChannelTitle() {
		return channelTitle;
	}

	/**
	 * @return the channelType, "1" for a channel this version can open
	 */
	public String getChannelType() {
		return channelType;
	}

	/**
	 * @return the channelUrl, the channel's icon
	 */
	public String getChannelUrl() {
		return channelUrl;
	}

}
