package com.eldero.android.product.components.independent.numList.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin of Chinese text, for sorting names and grouping them by initial.
 */
public class PinyinUtils {

	/** The text with each Chinese character replaced by its pinyin (no tone), lower case. */
	public static String getPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.trim().toCharArray()) {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
			pinyin.append(readings != null && readings.length > 0 ? readings[0].replaceAll("[^a-z]", "") : String.valueOf(c).toLowerCase());
		}
		return pinyin.toString();
	}

	/** Upper-case initial of the text's pinyin, A to Z; "#" for anything else. */
	public static String getAlpha(String text) {
		String pinyin = text == null ? "" : getPinyin(text);
		if (pinyin.length() > 0 && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z') {
			return String.valueOf(pinyin.charAt(0)).toUpperCase();
		}
		return "#";
	}
}
