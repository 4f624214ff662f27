/*
 * Orders VideoCls items by ascending getiId value, returning 1, -1 or 0 as a Comparator.
 */
package com.brabelor.musiclib.template;

import java.util.Comparator;

public class VideoClsComparator implements Comparator<VideoCls> {

	public int compare(VideoCls one, VideoCls two) {

		if ((one.getiId() > two.getiId())) {
			return 1;
		} else if ((one.getiId() < two.getiId())) {
			return -1;
		} else {

			return 0;
		}
	}
}
