/*
 * Parsed banner data: title, target link and picture address. The picture address is exposed
 * through ICycleImageBean.getPicUrl so the banner view can load it, and every getter returns null
 * until its field is assigned.
 */
package com.ralnetor.zenvolor.net.bean;

import com.calvenia.view.bannerview.ICycleImageBean;

public class BannerBean extends BaseBean implements ICycleImageBean {

	private String bannerTitle;
	private String bannerLink;
	private String bannerUrl;

	/**
	 * @return the bannerTitle
	 */
	public String getBannerTitle() {
		return bannerTitle;
	}

	/**
	 * @return the bannerLink, the page the banner opens
	 */
	public String getBannerLink() {
		return bannerLink;
	}

	/**
	 * @return the bannerUrl, the banner's picture
	 */
	@Override
	public String getPicUrl() {
		return bannerUrl;
	}

}
