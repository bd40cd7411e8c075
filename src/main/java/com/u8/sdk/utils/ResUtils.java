/*
 * Looks up resources by name in the context's own package, turning names into ids and ids into
 * plain or formatted strings.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResUtils {

	public static int getIdentifier(Context context, String name, String def_type) {
		// Returns -1 for a null context. Otherwise Resources.getIdentifier returns 0 when no
		// resource has that name and type.
		if (context == null)
			return -1;
		Resources res = context.getResources();
		String pkgName = context.getPackageName();
		return res.getIdentifier(name, def_type, pkgName);
	}

	public static String getResString(Context context, String name) {
		String result = "";
		try {
			int id = getIdentifier(context, name, "string");
			if (context != null) {
				// An unknown name yields id 0, for which getString throws
				// Resources.NotFoundException; the exception is caught and "" is returned.
				result = context.getResources().getString(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getResString(Context context, String name, Object... args) {
		String result = "";
		try {
			int id = getIdentifier(context, name, "string");
			if (context != null) {
				// args fill the string's format specifiers; for example, "%1$d" with 3 gives "3".
				result = context.getResources().getString(id, args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
