/*
 * Bundles a home page's channel list and banner list. The getters return the stored lists
 * themselves, or null if never assigned.
 */
package com.ralnetor.zenvolor.net.bean;

import java.util.List;

public class PartyHomeBean extends BaseBean {

	private List<ChannelBean> channels;
	private List<BannerBean> banners;

	/**
	 * @return the channels
	 */
	public List<ChannelBean> getChannels() {
		return channels;
	}

	/**
	 * @return the banners
	 */
	public List<BannerBean> getBanners() {
		return banners;
	}

}
