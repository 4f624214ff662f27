/*
 * Describes one app of the more-apps carousel by id, name, link and strTLink. BaseAct reads a list
 * of these from an intent extra, and a tap on a card opens strAppLink.
 */
package com.brabelor.musiclib.template;

import java.io.Serializable;

/**
 * One app of the more-apps carousel. Serializable, since its list travels in an intent extra.
 */
public class MoreAppsCls implements Serializable {
	/**
	 * A fixed id, so Java serialization does not work one out from the class's shape.
	 */
	private static final long serialVersionUID = 1L;
	int iId;
	String strAppName, strAppLink, strTLink;

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrAppName() {
		return strAppName;
	}

	public void setStrAppName(String strAppName) {
		this.strAppName = strAppName;
	}

	public String getStrAppLink() {
		return strAppLink;
	}

	public void setStrAppLink(String strAppLink) {
		this.strAppLink = strAppLink;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}
}
