/*
 * Holds a version string checked against a pattern on construction and orders versions
 * numerically, part by part. compareTo splits both strings with the same separator and compares
 * the integer parts left to right, treating missing trailing parts as 0. equals delegates to
 * compareTo.
 */
package com.telsarix.v3mobileplus.interfaces.patch;

import com.stealien.const_;

public class VersionCheck implements Comparable<VersionCheck> {
	
	private String version;
	
	public final String get() {
	    return this.version;
	}
	
	/**
	 * Null or non-matching input throws IllegalArgumentException, so compareTo can assume
	 * parseable parts.
	 */
	public VersionCheck(String version) {
	    if(version == null)
	        throw new IllegalArgumentException(const_.S2(4597));
	    
	    if(!version.matches(const_.S2(4595)))
	        throw new IllegalArgumentException(const_.S2(4596));
	    
	    this.version = version;
	}
	    
	@Override
	public int compareTo(VersionCheck that) {
	    String[] thisParts = this.get().split(const_.S2(4598));
	    String[] thatParts = that.get().split(const_.S2(4598));
	    
	    // Parts 1,2 against 1,2,0 compare equal because the missing third part counts as 0; parts
	    // 1,10 against 1,9 return 1 since parts compare as numbers.
	    int length = Math.max(thisParts.length, thatParts.length);
	    
	    for(int i = 0; i < length; i++) {
	        int thisPart = i < thisParts.length ?
	           Integer.parseInt(thisParts[i]) : 0;
	        
	        int thatPart = i < thatParts.length ?
	           Integer.parseInt(thatParts[i]) : 0;

	        if(thisPart < thatPart)
	            return -1;
	        
	        if(thisPart > thatPart)
	            return 1;
	    }
	    
	    return 0;
	}
	    
	@Override
	public boolean equals(Object that)
	{
	    if(this == that)
	        return true;
	    
	    if(that == null)
	        return false;
	            
	    // An exact class match is required, so a subclass instance never equals a base instance.
	    if(this.getClass() != that.getClass())
	        return false;
	            
	    return this.compareTo((VersionCheck) that) == 0;
	}
}
