/*
 * Orders VideoInfo objects by ascending sortOrder.
 */
package mivevan;

import java.util.Comparator;

class VideoInfoComparator implements Comparator {

	public int compareSortOrder(VideoInfo vi1, VideoInfo vi2) {
		// For example, sortOrder 2 against 5 gives -3, so the first sorts ahead.
		return vi1.sortOrder - vi2.sortOrder;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSortOrder((VideoInfo) lhs, (VideoInfo) rhs);
	}

}
