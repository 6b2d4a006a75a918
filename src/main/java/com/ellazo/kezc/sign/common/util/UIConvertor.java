/*
 * Resolves resource IDs by name at run time in the app's own package, and reads entries of its
 * generated R$styleable class through reflection. The getIdentifier-based methods differ only in
 * the type string they pass and return 0 when nothing matches, while the reflective ones return
 * null or -1 instead.
 */
package com.ellazo.kezc.sign.common.util;

import android.content.Context;

import com.stealien.const_;

import java.lang.reflect.Field;

public class UIConvertor {

	public static int getResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5474), pkgName);
	}

	public static String getStringResourceByName(Context context, String aString) {
		int resId = getStringResourceID(context, aString);
		// An unknown name gives ID 0, and getString(0) then throws Resources.NotFoundException
		// rather than returning null.
		return context.getString(resId);
	}

	public static int getStringResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5475), pkgName);
	}

	public static int getDrawableResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5472), pkgName);
	}

	public static int getDimenResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5471), pkgName);
	}

	public static int getAttrResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return  context.getResources().getIdentifier(id, const_.S2(5469), pkgName);
	}

	public static final int[] getDeclareStyleableIntArray( Context context, String name ) {

		try {
			@SuppressWarnings("rawtypes")
			Class rstyleable = Class.forName( context.getPackageName() + ".R$styleable" );
			Field[] f = rstyleable.getFields();
			for( Field field : f ) {
				if ( field.getName().equals( name )) {
					return (int[])field.get(null);
				}
			}

		} catch (Throwable t) {
		}

		// Reached when no field has the name or any reflective step throws; every Throwable is
		// swallowed, so callers only ever see null.
		return null;
	}

	public static int getStyleableValue( Context context, String name ) {

		try {
			@SuppressWarnings("rawtypes")
			Class rstyleable = Class.forName( context.getPackageName() + ".R$styleable" );
			Field[] f = rstyleable.getFields();
			for( Field field : f ) {
				if ( field.getName().equals( name )) {
					// The cast works for int index fields; a name matching an int[] field throws
					// ClassCastException, which is caught and yields -1.
					return (Integer)field.get(null);
				}
			}

		} catch (Throwable t) {
		}

		return -1;
	}

	public static int getColorResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5470), pkgName);
	}

	public static int getLayoutResourceID(Context context, String id){
		String pkgName = context.getPackageName();
		return context.getResources().getIdentifier(id, const_.S2(5473), pkgName);
	}
}
