package com.renneza.parser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the version file's "Android" entry: the newest version code and name, and the
 * lowest version code that may still run.
 */
public class AndroidVersionCls {
	@SerializedName("Current")
	int iCurrent;

	@SerializedName("Threshold")
	int iThreshold;

	@SerializedName("CurrentName")
	String strCurrentName;

	public int getiCurrent() {
		return iCurrent;
	}

	public int getiThreshold() {
		return iThreshold;
	}

	public String getStrCurrentName() {
		return strCurrentName;
	}
}
